/*
 * Resets one monitor target slot to its plain state: default label, country-code row hidden and
 * mobile flag cleared.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class ClearMobileStateCallback implements Refreshable {

	ClearMobileStateCallback(FastMulticastCountryClickListener parent, int targetIndex) {
		owner = parent;
		index = targetIndex;
	}

	/**
	 * The index picks the same slot in three parallel arrays; the text in the country-code input
	 * is left as it was.
	 */
	public void refresh() {
		owner.owner.targetViews[index].setText(R.string.TextViewMonitorTarget);
		owner.owner.countryCodeLayouts[index].setVisibility(View.GONE);
		owner.owner.mobileFlags[index] = false;
	}

	private final int index;
	final FastMulticastCountryClickListener owner;
}
