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

	public void refresh() {
		owner.activity.labelView.setText(R.string.TextViewProfileMobile);
		owner.activity.valueView.setText(values[valueIndex]);
		owner.activity.valueRow.setVisibility(View.VISIBLE);
		owner.activity.mobileSelected = true;
	}

	final AddContactCountryClickListener owner;
	private final String[] values;
	private final int valueIndex;
}
