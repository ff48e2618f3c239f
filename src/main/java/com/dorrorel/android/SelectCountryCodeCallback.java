/*
 * Applies a listed country chosen in the dialer's country picker. The button shows "+" and the
 * code, the hidden code field takes the code, and hasCountryCode is set so DialClickListener2
 * builds an international number; a code of "81" shows "+81".
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.Refreshable;

class SelectCountryCodeCallback implements Refreshable {

   final CountryPickerClickListener3 countryPicker;
   private final String[] countryCodes;
   private final int index;

   SelectCountryCodeCallback(CountryPickerClickListener3 countryPicker, String[] countryCodes, int index) {
      this.countryPicker = countryPicker;
      this.countryCodes = countryCodes;
      this.index = index;
   }

   @Override
   public void refresh() {
      countryPicker.dialer.vsirButton.setText("+" + countryCodes[index]);
      countryPicker.dialer.countryCodeEdit.setText(countryCodes[index]);
      countryPicker.dialer.countryCodeEdit.setVisibility(View.GONE);
      countryPicker.dialer.hasCountryCode= true;
   }

}
