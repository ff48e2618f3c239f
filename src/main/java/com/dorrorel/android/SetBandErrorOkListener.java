/*
 * Closes the incoming-call screen once the band-setting failure dialog is confirmed, running the
 * reject button's click handler before finishing the activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class SetBandErrorOkListener implements DialogInterface.OnClickListener{
	final CallStatusReceiver receiver;
	SetBandErrorOkListener(CallStatusReceiver receiver) {
		this.receiver = receiver;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		receiver.activity.rejectButton.performClick();
		receiver.activity.finish();
	}

}
