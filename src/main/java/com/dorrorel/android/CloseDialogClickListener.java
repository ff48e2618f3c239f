/*
 * Dialog button that just dismisses the dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CloseDialogClickListener implements android.content.DialogInterface.OnClickListener {

	CloseDialogClickListener(FeedbackActivity activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// dismiss, unlike cancel, does not run any cancel listener.
		dialoginterface.dismiss();
	}

	final FeedbackActivity owner;
}
