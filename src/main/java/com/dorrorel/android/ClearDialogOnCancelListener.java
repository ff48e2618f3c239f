/*
 * Cancel listener for the picker's "create directory?" dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class ClearDialogOnCancelListener implements android.content.DialogInterface.OnCancelListener {

	ClearDialogOnCancelListener(FilePathConfirmListener listener) {
		owner = listener;
	}

	public void onCancel(DialogInterface dialoginterface) {
		// Dropping the picker's reference once the dialog is cancelled keeps it from holding a
		// closed dialog.
		owner.owner.dialog = null;
	}

	final FilePathConfirmListener owner;
}
