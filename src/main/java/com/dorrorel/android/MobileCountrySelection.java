package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

/**
 * Picker action for one country row. index selects that row's dialing code from the shared code
 * array.
 */
class MobileCountrySelection implements Refreshable {
	final CountryPickerClickListener owner;
	private final String[] countryCodes;
	private final int index;

	MobileCountrySelection(final CountryPickerClickListener owner,
			final String[] countryCode, final int index) {
		super();
		this.owner = owner;
		this.countryCodes = countryCode;
		this.index = index;
	}

	@Override
	public void refresh() {
		this.owner.activity.vsirNumText
				.setText(R.string.TextViewProfileMobile);
		this.owner.activity.countryCodeField
				.setText(this.countryCodes[this.index]);
		this.owner.activity.countryCodeLayout.setVisibility(View.VISIBLE);
		// isMobileProfile makes the join click combine the target number with this code.
		this.owner.activity.isMobileProfile = true;
	}
}
