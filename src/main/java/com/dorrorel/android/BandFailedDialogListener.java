/*
 * Dialog button handler for a failed band setup: the click presses the activity's end-call button,
 * then finishes the activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class BandFailedDialogListener implements DialogInterface.OnClickListener {

	final PhonecallActionReceiver receiver;
	
	BandFailedDialogListener(PhonecallActionReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		receiver.activity.endCallButton.performClick();
		receiver.activity.finish();
	}

}
