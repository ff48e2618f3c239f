package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class FastConferenceCountryClickListener implements View.OnClickListener {

    final FastConferenceSettingsActivity owner;

    FastConferenceCountryClickListener(FastConferenceSettingsActivity fastConferenceSettingsActivity) {
        this.owner = fastConferenceSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        // Finds which of the six target views was clicked and opens a chooser for that slot; other
        // views are ignored.
        for (int i = 0; i < 6; i++) {
            if (view == this.owner.targets[i]) {
                Resources resources = this.owner.getResources();
                String[] namesCn = resources.getStringArray(R.array.Country_cn);
                String[] namesEn = resources.getStringArray(R.array.Country_en);
                String[] codes = resources.getStringArray(R.array.CountryCode);
                // Only rows present in all three arrays are listed, e.g. lengths 200, 200 and 198
                // give 198 countries.
                int min = Math.min(namesCn.length, Math.min(namesEn.length, codes.length));
                CallLogPopupAdapter callLogPopupAdapter = new CallLogPopupAdapter(this.owner);
                // Order matters: reset item at 0, countries at 1..min, free entry last; the chosen
                // index indexes this same list.
                List arrayList = new ArrayList();
                arrayList.add(new ChoiceItem("VSir", new FastConferenceResetTargetAction(this, i)));
                for (int country = 0; country < min; country++) {
                    arrayList.add(new ChoiceItem(new StringBuilder(String.valueOf(namesCn[country])).append("/").append(namesEn[country]).toString(), new FastConferenceSelectCountryAction(this, i, codes, country)));
                }
                arrayList.add(new ChoiceItem("\u5176\u4ed6/Other", new FastConferenceCustomNumberAction(this, i)));
                callLogPopupAdapter.setItems(arrayList);
                new AlertDialog.Builder(this.owner).setTitle(this.owner.getString(R.string.DialogMessageChoose)).setAdapter(callLogPopupAdapter, new FastConferenceItemChosenListener(this, arrayList)).show();
                return;
            }
        }
    }
}
