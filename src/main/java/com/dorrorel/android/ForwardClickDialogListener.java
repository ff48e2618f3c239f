/*
 * Dialog button that acts exactly as if the screen's save-as button were pressed.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class ForwardClickDialogListener implements android.content.DialogInterface.OnClickListener {

	ForwardClickDialogListener(FileComeActivity activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// performClick runs whatever click listener the save-as button has, so that logic is not
		// repeated here.
		owner.saveAsButton.performClick();
	}

	final FileComeActivity owner;
}
