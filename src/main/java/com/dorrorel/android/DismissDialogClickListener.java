/*
 * Dialog button that just dismisses the dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {

	DismissDialogClickListener(FeedbackActivity activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// dismiss does not run a cancel listener, so nothing else is triggered.
		dialoginterface.dismiss();
	}

	final FeedbackActivity owner;
}
