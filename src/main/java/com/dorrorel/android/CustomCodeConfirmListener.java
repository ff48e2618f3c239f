/*
 * Applies a country code typed into the custom-code dialog to the old dialer, in the same way as a
 * listed country. The button shows "+code", the hidden code field holds the digits and
 * hasCountryCode is set.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class CustomCodeConfirmListener implements DialogInterface.OnClickListener {

   final SelectOtherCountryCallback callback;
   private final EditText input;

   CustomCodeConfirmListener(SelectOtherCountryCallback callback, EditText input) {
      this.callback = callback;
      this.input = input;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      String countryCode = input.getText().toString();
      // An empty entry changes nothing, so the previous selection stays; typing 44 sets the button
      // to "+44".
      if (countryCode != null && countryCode.length() != 0) {
         callback.countryPicker.dialer.vsirButton.setText("+" + countryCode);
         callback.countryPicker.dialer.countryCodeEdit.setText(countryCode);
         callback.countryPicker.dialer.countryCodeEdit.setVisibility(View.GONE);
         callback.countryPicker.dialer.hasCountryCode = true;
      }
   }

}
