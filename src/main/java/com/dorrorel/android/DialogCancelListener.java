/*
 * When the dialog is cancelled, for example with the back key, finishes the activity held by the
 * AddContactSaveListener.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

 class DialogCancelListener implements DialogInterface.OnCancelListener {

	DialogCancelListener(AddContactSaveListener a) {
		host = a;
	}

	public void onCancel(DialogInterface dialog) {
		host.activity.finish();
	}

	final AddContactSaveListener host;
}
