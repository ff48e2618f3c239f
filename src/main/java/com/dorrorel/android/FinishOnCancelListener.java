/*
 * Cancel listener of the "file cancelled" dialog that closes the incoming-file screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class FinishOnCancelListener implements android.content.DialogInterface.OnCancelListener {

	FinishOnCancelListener(FileCancelReceiver receiver) {
		owner = receiver;
	}

	public void onCancel(DialogInterface dialoginterface) {
		// owner.owner is the FileComeActivity the receiver was built for.
		owner.owner.finish();
	}

	final FileCancelReceiver owner;
}
