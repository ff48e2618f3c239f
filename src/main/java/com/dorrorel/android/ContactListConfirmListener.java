/*
 * Dialog button handler that passes its stored text to showDeleteGroupDialog, so confirming leads
 * on to the group-deletion step; which button was pressed is ignored.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class ContactListConfirmListener implements DialogInterface.OnClickListener {
	final ContactListActivity activity;
	/**
	 * Text given at construction and handed on unchanged when clicked.
	 */
	private final String text;
	
	ContactListConfirmListener(ContactListActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
           activity.showDeleteGroupDialog(text);
        }
}
