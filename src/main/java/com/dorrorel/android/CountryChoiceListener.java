package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;
import com.dorrorel.android.util.Refreshable;

import java.util.List;

class CountryChoiceListener implements DialogInterface.OnClickListener {
	final CountryPickerClickListener owner;
	private final List<ChoiceItem> items;

	CountryChoiceListener(final CountryPickerClickListener owner,
			final List<ChoiceItem> items) {
		super();
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// which is the clicked row position and indexes items directly, so the adapter must show
		// this same list in the same order.
		final Refreshable refresher = this.items.get(which).getAction();
		refresher.refresh();
	}
}
