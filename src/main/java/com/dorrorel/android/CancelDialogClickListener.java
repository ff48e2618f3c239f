/*
 * Close button of the "file cancelled" dialog shown by FileCancelReceiver.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {

	CancelDialogClickListener(FileCancelReceiver receiver) {
		owner = receiver;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// cancel, unlike dismiss, fires FinishOnCancelListener, which finishes the screen.
		dialoginterface.cancel();
	}

	final FileCancelReceiver owner;
}
