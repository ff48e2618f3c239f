/*
 * Click handler that builds a chooser dialog of identifier types for the login screen: a user-id
 * row first, one row per country taken from three parallel string arrays, and an "other" row last.
 * Each row carries a Refreshable action, and CountryItemClickListener6 runs the one at the tapped
 * index, so the same list must feed both the adapter and that listener.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class CountryChooseListener implements View.OnClickListener {
	final LoginActivity activity;
	CountryChooseListener(LoginActivity activity) {
		this.activity = activity;
	}

    public void onClick(View v) {
		final String[] cnstr = activity.getResources().getStringArray(R.array.Country_cn);
		final String[] enstr = activity.getResources().getStringArray(R.array.Country_en);
		final String[] codes = activity.getResources().getStringArray(R.array.CountryCode);
		// Takes the shortest of the three arrays so no index runs past an end; for example lengths
		// 200, 199 and 201 give 199 country rows.
		final int countries = Math.min(cnstr.length, Math.min(enstr.length, codes.length));
		
        CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);
        List<ChoiceItem> items = new ArrayList<ChoiceItem>();

        items.add(new ChoiceItem("VSir", new UserIdSelectCallback(this)));
        for (int i = 0; i < countries; i++) {
        	items.add(new ChoiceItem(cnstr[i] + "/" + enstr[i], new MobileSelectCallback(this, codes, i)));
        }
        items.add(new ChoiceItem("其他/Other", new OtherCountryCallback3(this)));
        adapter.setItems(items);
        
        new AlertDialog.Builder(activity)
        					.setTitle(activity.getString(R.string.DialogMessageChoose))
        					.setAdapter(adapter, new CountryItemClickListener6(this, items))
        					.show();
    }
}
