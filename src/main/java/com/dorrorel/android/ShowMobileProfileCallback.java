/*
 * Puts one monitor target slot into mobile mode with a chosen country code;
 * ClearMobileStateCallback undoes it.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class ShowMobileProfileCallback implements Refreshable {

	ShowMobileProfileCallback(FastMulticastCountryClickListener parent, int targetIndex, String[] valueArray, int selectedIndex) {
		owner = parent;
		index = targetIndex;
		values = valueArray;
		valueIndex = selectedIndex;
	}

	/**
	 * index chooses the slot in the parallel arrays targetViews, countryCodeInputs,
	 * countryCodeLayouts and mobileFlags, and values[valueIndex] is the code shown, so both
	 * indexes must be in range.
	 */
	public void refresh() {
		owner.owner.targetViews[index].setText(R.string.TextViewProfileMobile);
		owner.owner.countryCodeInputs[index].setText(values[valueIndex]);
		owner.owner.countryCodeLayouts[index].setVisibility(View.VISIBLE);
		owner.owner.mobileFlags[index] = true;
	}

	private final int index;
	final FastMulticastCountryClickListener owner;
	private final String[] values;
	private final int valueIndex;
}
