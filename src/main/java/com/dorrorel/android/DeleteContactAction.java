/*
 * Delete option of the contact long-press menu. Picking it forwards its contact to
 * ContactListActivity.deleteContact.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ContactEntry;

 class DeleteContactAction implements com.dorrorel.android.util.Refreshable {

	DeleteContactAction(ContactListItemLongClickListener o, ContactEntry e) {
		owner = o;
		contact = e;
	}

	public void refresh() {
		owner.activity.deleteContact(contact);
	}

	final ContactListItemLongClickListener owner;

	private final ContactEntry contact;
}
