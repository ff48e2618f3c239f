/*
 * Shows a country-code picker on the join screen. It builds ChoiceItem entries that pair a label
 * with a Refreshable action and shows them through a CallLogPopupAdapter in a dialog.
 * CountryItemClickListener2 then runs the picked entry's action, which updates the label, the code
 * field and mobileMode.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class CountryCodePickerListener2 implements View.OnClickListener {
    final ConferenceJoinActivity activity;

    CountryCodePickerListener2(ConferenceJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] cnNames = activity.getResources().getStringArray(R.array.Country_cn);
        String[] enNames = activity.getResources().getStringArray(R.array.Country_en);
        String[] codes = activity.getResources().getStringArray(R.array.CountryCode);
        // The three arrays are read in parallel by index, so only the shortest length is used.
        // With 200, 200 and 198 entries, 198 countries are listed and no index runs past any
        // array.
        int count = Math.min(cnNames.length, Math.min(enNames.length, codes.length));
        CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);
        List items = new ArrayList();
        // This fixed entry takes position 0, so country i appears at position i + 1 and the
        // "other" entry comes last. Clicks still line up because the adapter and the click
        // listener share this one list.
        items.add(new ChoiceItem("VSir", new ConNumSelectedCallback(this)));
        for (int i = 0; i < count; i++) {
            items.add(new ChoiceItem(new StringBuilder(String.valueOf(cnNames[i])).append("/").append(enNames[i]).toString(),
                    new CountryCodeSelectedCallback(this, codes, i)));
        }
        items.add(new ChoiceItem("\u5176\u4ed6/Other", new OtherCountryCallback2(this)));
        adapter.setItems(items);
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogMessageChoose))
                .setAdapter(adapter, new CountryItemClickListener2(this, items)).show();
    }
}
