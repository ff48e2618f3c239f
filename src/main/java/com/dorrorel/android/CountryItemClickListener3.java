/*
 * Runs the Refreshable action of the tapped row in the dialer's country picker. The list must be
 * the same one given to the dialog's adapter, because which is used directly as its index.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class CountryItemClickListener3 implements DialogInterface.OnClickListener {

   final CountryPickerClickListener3 countryPicker;
   private final List<ChoiceItem> items;

   CountryItemClickListener3(CountryPickerClickListener3 countryPicker, List<ChoiceItem> items) {
      this.countryPicker = countryPicker;
      this.items = items;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      ChoiceItem item = items.get(which);
      item.getAction().refresh();
   }

}
