/*
 * When the dialog is cancelled, dismisses it and finishes the monitor activity behind the
 * receiver.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class FinishOnCancelListener3 implements DialogInterface.OnCancelListener {
	final MonitorReceiver owner;
	FinishOnCancelListener3(MonitorReceiver aThis) {
		this.owner= aThis;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		owner.owner.finish();
	}

}
