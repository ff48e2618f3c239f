/*
 * OK handler for the kicked-from-meeting dialog: it dismisses the dialog and finishes the
 * activity. The receiver pressed the end button before showing the dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class KickedDialogListener implements DialogInterface.OnClickListener {

	final MeetingEventReceiver receiver;
	KickedDialogListener(MeetingEventReceiver receiver){
		this.receiver = receiver;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		receiver.activity.finish();
	}

}
