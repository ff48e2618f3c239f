/*
 * Handles the picker's "其他/Other" entry by showing a dialog with one text input for a custom
 * country code. The input goes to CustomCodeConfirmListener, which reads it when OK is pressed and
 * applies it to the dialer. Cancel goes to CustomCodeCancelListener, which only dismisses the
 * dialog. Both listeners reach the dialer through this callback's countryPicker field.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class SelectOtherCountryCallback implements Refreshable {

   final CountryPickerClickListener3 countryPicker;

   SelectOtherCountryCallback(CountryPickerClickListener3 countryPicker) {
      this.countryPicker = countryPicker;
   }

   @Override
   public void refresh() {
      // A null parent is passed because the dialog provides the container once the view is set on
      // it.
      View countryCodeView = LayoutInflater.from(countryPicker.dialer).inflate(R.layout.input_countrycode_dialog, null);
      final EditText countryCodeInput = (EditText) countryCodeView.findViewById(R.id.EditTextNumber);

      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(countryPicker.dialer);
      dialogBuilder.setTitle(R.string.DialogTitleInfo)
         .setView(countryCodeView)
         .setPositiveButton(R.string.DialogButtonOK, new CustomCodeConfirmListener(this, countryCodeInput))
         .setNegativeButton(R.string.DialogButtonCancel, new CustomCodeCancelListener(this))
         .show();
   }

}
