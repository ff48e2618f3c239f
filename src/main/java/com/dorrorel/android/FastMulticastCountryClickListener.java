package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class FastMulticastCountryClickListener implements View.OnClickListener {

    final FastMulticastSettingsActivity owner;

    FastMulticastCountryClickListener(FastMulticastSettingsActivity fastMulticastSettingsActivity) {
        this.owner = fastMulticastSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        // Finds which of the six target views was clicked and opens a chooser for that slot; other
        // views are ignored.
        for (int i = 0; i < 6; i++) {
            if (view == this.owner.targetViews[i]) {
                Resources resources = this.owner.getResources();
                String[] namesCn = resources.getStringArray(R.array.Country_cn);
                String[] namesEn = resources.getStringArray(R.array.Country_en);
                String[] codes = resources.getStringArray(R.array.CountryCode);
                // Only rows present in all three arrays are listed, e.g. lengths 200, 200 and 198
                // give 198 countries.
                int min = Math.min(namesCn.length, Math.min(namesEn.length, codes.length));
                CallLogPopupAdapter callLogPopupAdapter = new CallLogPopupAdapter(this.owner);
                // Reset item at 0, then countries at 1..min; this chooser has no free-entry item.
                // The chosen index indexes this same list.
                List arrayList = new ArrayList();
                arrayList.add(new ChoiceItem("VSir", new ClearMobileStateCallback(this, i)));
                for (int country = 0; country < min; country++) {
                    arrayList.add(new ChoiceItem(new StringBuilder(String.valueOf(namesCn[country])).append("/").append(namesEn[country]).toString(), new ShowMobileProfileCallback(this, i, codes, country)));
                }
                callLogPopupAdapter.setItems(arrayList);
                new AlertDialog.Builder(this.owner).setTitle(this.owner.getString(R.string.DialogMessageChoose)).setAdapter(callLogPopupAdapter, new ItemChoiceClickListener(this, arrayList)).show();
                return;
            }
        }
    }
}
