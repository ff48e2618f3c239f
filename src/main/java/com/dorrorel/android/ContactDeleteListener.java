/*
 * Runs when the user confirms deleting a contact. It removes the contact through ContactDao,
 * deletes its cached photo on success and reports success or failure in a dialog. After either
 * outcome it broadcasts a contact-update message.
 */
package com.dorrorel.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;

import java.io.File;

class ContactDeleteListener implements android.content.DialogInterface.OnClickListener {

	ContactDeleteListener(ContactListActivity a, ContactEntry e) {
		activity = a;
		contact = e;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (ContactDao.deleteContact(activity, contact.getContactId())) {
			// The photo sits in a private app directory named after the contact's lookup key, in a
			// file named "<number>.jpg"; for example, number 5551234 gives 5551234.jpg. getDir
			// creates the directory if it does not exist.
			File imgFile = new File(activity.getDir(contact.getInfo().getLookupKey(), Context.MODE_PRIVATE),
					(new StringBuilder(String.valueOf(contact.getInfo().getNumber()))).append(".jpg").toString());
			// A contact with no stored photo has no file, so nothing is deleted.
			if (imgFile.exists())
				imgFile.delete();
			(new android.app.AlertDialog.Builder(activity))
					.setTitle(activity.getString(R.string.DialogTitleInfo))
					.setMessage(activity.getString(R.string.DialogMessageDeleteContactSuccess))
					.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
		} else {
			(new android.app.AlertDialog.Builder(activity))
					.setTitle(activity.getString(R.string.DialogTitleInfo))
					.setMessage(activity.getString(R.string.DialogMessageDeleteContactFailed))
					.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
		}
		// Sent after both the success and the failure dialog, so receivers are told to refresh
		// even when the delete failed.
		activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.contact"));
	}

	final ContactListActivity activity;

	private final ContactEntry contact;
}
