/*
 * OK handler for the dialog raised on the chairman.nologins broadcast: it dismisses the dialog,
 * presses the end button, then finishes the meeting activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class NoLoginsDialogListener implements DialogInterface.OnClickListener {

	final MeetingEventReceiver receiver;
	NoLoginsDialogListener(MeetingEventReceiver receiver){
		this.receiver = receiver;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		receiver.activity.endButton.performClick();
		receiver.activity.finish();
	}

}
