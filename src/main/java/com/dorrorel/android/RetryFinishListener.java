/*
 * On a dialog button press, clicks the monitor's close button and finishes the activity, without
 * dismissing the dialog itself.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class RetryFinishListener implements DialogInterface.OnClickListener {
	final MonitorReceiver owner;
	RetryFinishListener(MonitorReceiver aThis) {
		this.owner= aThis;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.closeButton.performClick();
		owner.owner.finish();
	}

}
