/*
 * Shows a country picker for one of six monitor-target rows in FastAudioMeetingSettingsActivity.
 * The clicked view is matched against targetViews to find its slot. Every action built here
 * carries that slot, so a choice updates only that row's text, country-code input, layout
 * visibility and mobile flag. The menu has a "VSir" entry, one entry per country from three
 * parallel resource arrays, and a "其他/Other" entry.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class MonitorCountryClickListener implements View.OnClickListener {

   final FastAudioMeetingSettingsActivity activity;

   MonitorCountryClickListener(FastAudioMeetingSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Only the first six targetViews are checked; a view that is not among them opens nothing.
      for (int i = 0; i < 6; i++) {
         if (v == activity.targetViews[i]) {
            // Each callback in this menu gets the same fixed slot; a click on the third row gives
            // index 2 to all of them.
            final int index = i;
            String[] countryList = activity.getResources().getStringArray(R.array.Country_cn);
            String[] countryList_en = activity.getResources().getStringArray(R.array.Country_en);
            String[] countryCodeList = activity.getResources().getStringArray(R.array.CountryCode);
            int menuLength = Math.min(countryList.length, Math.min(countryList_en.length, countryCodeList.length));

            CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);
            List<ChoiceItem> items = new ArrayList<ChoiceItem>();

            items.add(new ChoiceItem("VSir", new SelectMonitorVSirCallback(this, index)));
            for (int j = 0; j < menuLength; j++) {
               items.add(new ChoiceItem(countryList[j] + "/" + countryList_en[j], new SelectMonitorCountryCallback(this, index, countryCodeList, j)));
            }
            items.add(new ChoiceItem("其他/Other", new MobileInputAction(this, index)));

            adapter.setItems(items);

            new AlertDialog.Builder(activity)
               .setTitle(activity.getString(R.string.DialogMessageChoose))
               .setAdapter(adapter, new CountryItemClickListener4(this, items))
               .show();
            // Stops after the matching slot, so one click shows at most one dialog.
            break;
         }
      }
   }

}
