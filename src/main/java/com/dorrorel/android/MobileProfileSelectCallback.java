/*
 * Switches the add-contact form into mobile mode with a chosen country code.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class MobileProfileSelectCallback implements Refreshable {

	MobileProfileSelectCallback(AddContactCountryClickListener parent, String[] valueArray, int selectedIndex) {
		owner = parent;
		values = valueArray;
		valueIndex = selectedIndex;
	}

	/**
	 * values[valueIndex] becomes the country code text, so valueIndex must be within the array;
	 * the row is shown and hasCountryCode is set for the activity to read.
	 */
	public void refresh() {
		owner.activity.mobileLabel.setText(R.string.TextViewProfileMobile);
		owner.activity.countryCodeInput.setText(values[valueIndex]);
		owner.activity.countryCodeRow.setVisibility(View.VISIBLE);
		owner.activity.hasCountryCode = true;
	}

	final AddContactCountryClickListener owner;
	private final String[] values;
	private final int valueIndex;
}
