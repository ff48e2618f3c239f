/*
 * Starts a contact import on click: disables the button against repeat presses, sets the shared
 * needImport flag, then broadcasts the import action.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactImportListener implements View.OnClickListener {
	final PhoneContactActivity activity;

	ContactImportListener(PhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.enableButton.setEnabled(false);
		activity.globalData.needImport = true;
		activity
				.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.contact.import"));
	}

}
