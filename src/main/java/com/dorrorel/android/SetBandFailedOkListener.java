package com.dorrorel.android;

import android.content.DialogInterface;

class SetBandFailedOkListener implements DialogInterface.OnClickListener {
	final MonitorMessageReceiver receiver;

	SetBandFailedOkListener(final MonitorMessageReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The session is closed through the close button first, and then the activity finishes.
		this.receiver.activity.closeButton.performClick();
		this.receiver.activity.finish();
	}
}
