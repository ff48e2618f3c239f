/*
 * Handles Close on the save-success dialog: broadcasts a contact update with "new" set to true,
 * even after an edit, then finishes the add-contact activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class AddContactSuccessListener implements DialogInterface.OnClickListener {
	final AddContactSaveListener owner;
	
	AddContactSuccessListener(AddContactSaveListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.contact").putExtra("new", true));
		owner.activity.finish();
	}

}
