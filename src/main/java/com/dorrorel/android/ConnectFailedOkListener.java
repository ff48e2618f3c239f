package com.dorrorel.android;

import android.content.DialogInterface;

class ConnectFailedOkListener implements DialogInterface.OnClickListener {
	final MonitorMessageReceiver receiver;

	ConnectFailedOkListener(final MonitorMessageReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The close button is clicked before finishing so its close handling runs while the
		// activity is still alive.
		this.receiver.activity.closeButton.performClick();
		this.receiver.activity.finish();
	}
}
