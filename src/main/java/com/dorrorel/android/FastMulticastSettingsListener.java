package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class FastMulticastSettingsListener implements DialogInterface.OnClickListener {
	final FastMulticastClickListener owner;

	FastMulticastSettingsListener(final FastMulticastClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// CLEAR_TOP reuses an existing settings screen in the task and closes the activities above
		// it, instead of stacking a new copy.
		this.owner.activity.startActivity(new Intent(this.owner.activity,
				FastMulticastSettingsActivity.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
