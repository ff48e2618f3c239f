package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class CountryPickerClickListener implements View.OnClickListener {
	final MulticastJoinActivity activity;

	CountryPickerClickListener(final MulticastJoinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final String[] contryCN = this.activity.getResources().getStringArray(
				R.array.Country_cn);
		final String[] countryEN = this.activity.getResources()
				.getStringArray(R.array.Country_en);
		final String[] countryCode = this.activity.getResources()
				.getStringArray(R.array.CountryCode);

		// The three arrays are paired by index. Taking the shortest length keeps every index valid
		// if one array is shorter.
		final int size = Math.min(contryCN.length,
				Math.min(countryEN.length, countryCode.length));
		final CallLogPopupAdapter adapter = new CallLogPopupAdapter(this.activity);
		final List<ChoiceItem> items = new ArrayList<ChoiceItem>();
		// VSir always comes first and Other last, so country rows sit at positions 1 to size.
		items.add(new ChoiceItem("VSir",
				new VsirCountrySelection(this)));

		for (int i = 0; i < size; ++i) {
			items.add(new ChoiceItem(new StringBuilder(String.valueOf(contryCN[i])).append("/")
					.append(countryEN[i]).toString(),
					new MobileCountrySelection(this, countryCode, i)));
		}
		items.add(new ChoiceItem("\u5176\u4ed6/Other",
				new OtherCountrySelection(this)));

		adapter.setItems(items);
		// The listener gets the same list as the adapter, so the clicked position selects the
		// matching action.
		final DialogInterface.OnClickListener listener = new CountryChoiceListener(this, items);
		new AlertDialog.Builder(this.activity)
				.setTitle(this.activity.getString(R.string.DialogMessageChoose))
				.setAdapter(adapter, listener).show();
	}
}
