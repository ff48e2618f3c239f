/*
 * Builds and shows a country-choice dialog when the view this listener is attached to is clicked
 * in AddContactActivity. It reads three parallel string arrays from resources and makes one
 * ChoiceItem per country, with a leading "VSir" item and a trailing "其他/Other" item. The same list
 * goes to the adapter and to the dialog's click listener, so a tapped position maps to the item
 * that was drawn there.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class AddContactCountryClickListener implements View.OnClickListener {

   final AddContactActivity activity;

   AddContactCountryClickListener(AddContactActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      String[] countryList = activity.getResources().getStringArray(R.array.Country_cn);
      String[] countryList_en = activity.getResources().getStringArray(R.array.Country_en);
      String[] countryCodeList = activity.getResources().getStringArray(R.array.CountryCode);
      // Only indices present in all three arrays are used, so a shorter array trims the menu
      // instead of causing an index error; e.g. lengths 200, 199 and 200 give 199 country rows.
      int menuLength = Math.min(countryList.length, Math.min(countryList_en.length, countryCodeList.length));

      CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);
      List<ChoiceItem> items = new ArrayList<ChoiceItem>();

      // This fixed entry sits at position 0, which shifts each country row to dialog position i +
      // 1.
      items.add(new ChoiceItem("VSir", new AccountResetAction(this)));
      for (int i = 0; i < menuLength; i++) {
         items.add(new ChoiceItem(countryList[i] + "/" + countryList_en[i], new MobileProfileSelectCallback(this, countryCodeList, i)));
      }
      items.add(new ChoiceItem("其他/Other", new CountryCodeDialogAction(this)));

      adapter.setItems(items);

      new AlertDialog.Builder(activity)
         .setTitle(activity.getString(R.string.DialogMessageChoose))
         .setAdapter(adapter, new ListItemClickListener2(this, items))
         .show();
   }

}
