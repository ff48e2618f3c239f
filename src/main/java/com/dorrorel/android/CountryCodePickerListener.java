/*
 * Builds and shows the country choice dialog on the login screen. The entries are, in order, one
 * fixed default entry, one entry per country, and a final Other entry. Each entry carries a
 * Refreshable that CountryListClickListener runs by list position.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class CountryCodePickerListener implements View.OnClickListener {
    final SimpleLoginActivity activity;

    CountryCodePickerListener(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] cnNames = this.activity.getResources().getStringArray(R.array.Country_cn);
        String[] enNames = this.activity.getResources().getStringArray(R.array.Country_en);
        final String[] countryCodes = this.activity.getResources().getStringArray(R.array.CountryCode);
        // Takes the shortest of the three parallel arrays so no index runs past the end; with 200,
        // 201 and 199 items, only 199 countries are listed and the extra names are dropped.
        final int count = Math.min(cnNames.length, Math.min(enNames.length, countryCodes.length));
        CallLogPopupAdapter listAdapter = new CallLogPopupAdapter(this.activity);
        // The same list is given to both the adapter and the click listener, so dialog positions
        // match item indexes.
        final List<ChoiceItem> items = new ArrayList();
        items.add(new ChoiceItem("ExampleNet", new DefaultCountryCallback(this)));
        for (int i = 0; i < count; i++) {
            items.add(new ChoiceItem(cnNames[i] + "/" + enNames[i], new CountryCodeCallback(this, countryCodes, i)));
        }
        items.add(new ChoiceItem("其他/Other", new OtherCountryCallback(this)));
        listAdapter.setItems(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        DialogInterface.OnClickListener itc = new CountryListClickListener(this, items);
        builder.setTitle(activity.getString(R.string.DialogMessageChoose)).setAdapter(listAdapter, itc).show();
    }
}
