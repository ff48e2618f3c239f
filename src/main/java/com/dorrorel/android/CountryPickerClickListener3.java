/*
 * Opens the dialer's country picker. It builds a list with a "VSir" entry, one entry per country
 * from three parallel resource arrays, and a "其他/Other" entry, then shows the list in a dialog.
 * Each entry carries an action that updates the OldDialerActivity's country button, code field and
 * hasCountryCode flag. CountryItemClickListener3 runs the action of the tapped row.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class CountryPickerClickListener3 implements View.OnClickListener {

   final OldDialerActivity dialer;

   CountryPickerClickListener3(OldDialerActivity dialer) {
      this.dialer = dialer;
   }

   @Override
   public void onClick(View v) {
      String[] countryList = dialer.getResources().getStringArray(R.array.Country_cn);
      String[] countryList_en = dialer.getResources().getStringArray(R.array.Country_en);
      String[] countryCodeList = dialer.getResources().getStringArray(R.array.CountryCode);
      // Trims the menu to the shortest array, so each row has a Chinese name, an English name and
      // a code at the same index.
      int menuLength = Math.min(countryList.length, Math.min(countryList_en.length, countryCodeList.length));

      CallLogPopupAdapter adapter = new CallLogPopupAdapter(dialer);
      List<ChoiceItem> items = new ArrayList<ChoiceItem>();

      items.add(new ChoiceItem("VSir", new SelectVSirCallback(this)));
      for (int i = 0; i < menuLength; i++) {
         // Each callback keeps the whole code array and its own index, and reads
         // countryCodeList[i] only when it is chosen.
         items.add(new ChoiceItem(countryList[i] + "/" + countryList_en[i], new SelectCountryCodeCallback(this, countryCodeList, i)));
      }
      items.add(new ChoiceItem("其他/Other", new SelectOtherCountryCallback(this)));

      adapter.setItems(items);

      new AlertDialog.Builder(dialer)
         .setTitle(dialer.getString(R.string.DialogMessageChoose))
         .setAdapter(adapter, new CountryItemClickListener3(this, items))
         .show();
   }

}
