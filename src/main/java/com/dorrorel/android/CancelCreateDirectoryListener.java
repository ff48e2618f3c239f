/*
 * Negative button of the picker's "create directory?" dialog; it only cancels that dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CancelCreateDirectoryListener implements android.content.DialogInterface.OnClickListener {

	CancelCreateDirectoryListener(FilePathConfirmListener listener) {
		owner = listener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// Uses cancel rather than dismiss so ClearDialogOnCancelListener runs and clears the
		// picker's dialog field.
		owner.owner.dialog.cancel();
	}

	final FilePathConfirmListener owner;
}
