package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class VsirCountrySelection implements Refreshable {
	final CountryPickerClickListener owner;

	VsirCountrySelection(final CountryPickerClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void refresh() {
		this.owner.activity.vsirNumText
				.setText(R.string.TextViewVsirNum);
		// Clearing isMobileProfile stops the join click from adding the picked country code.
		this.owner.activity.countryCodeLayout.setVisibility(View.GONE);
		this.owner.activity.isMobileProfile = false;
	}
}
