package com.dorrorel.android;

import android.content.DialogInterface;

class FastMulticastCancelListener implements DialogInterface.OnClickListener {
	final FastMulticastClickListener owner;

	FastMulticastCancelListener(final FastMulticastClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// This only closes the list, without joining or opening settings.
		dialog.dismiss();
	}
}
