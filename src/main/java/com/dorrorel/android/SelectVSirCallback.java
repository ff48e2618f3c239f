/*
 * Switches the dialer back to the "VSir" choice: the button shows "VSir", the code field is hidden
 * and hasCountryCode is cleared, so dialing treats the number as local. The code field keeps its
 * text.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.Refreshable;

class SelectVSirCallback implements Refreshable {

   final CountryPickerClickListener3 countryPicker;

   SelectVSirCallback(CountryPickerClickListener3 countryPicker) {
      this.countryPicker = countryPicker;
   }

   @Override
   public void refresh() {
      countryPicker.dialer.vsirButton.setText("VSir");
      countryPicker.dialer.countryCodeEdit.setVisibility(View.GONE);
      countryPicker.dialer.hasCountryCode = false;
   }

}
