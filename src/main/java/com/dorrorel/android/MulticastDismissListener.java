package com.dorrorel.android;

import android.content.DialogInterface;

class MulticastDismissListener implements DialogInterface.OnClickListener {
	final MulticastJoinActivity activity;

	MulticastDismissListener(final MulticastJoinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// This just closes the dialog, and no join or state change happens.
		dialog.dismiss();
	}
}
