/*
 * Edit option of the contact long-press menu. It opens AddContactActivity with the contact's id,
 * number and name in the Id, Contact and Comment extras.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;

 class EditContactAction implements com.dorrorel.android.util.Refreshable {

	EditContactAction(ContactListItemLongClickListener o, ContactEntry e) {
		owner = o;
		contact = e;
	}

	public void refresh() {
		Intent intent = (new Intent(owner.activity, com.dorrorel.android.AddContactActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		intent.putExtra("Id", contact.getContactId());
		intent.putExtra("Contact", contact.getInfo().getNumber());
		intent.putExtra("Comment", contact.getInfo().getName());
		// For a group-info contact the Group extra is -1. Otherwise it is a time that ContactDao
		// looks up from the account number and the contact's photo URI, so an account must be set.
		intent.putExtra("Group", contact.isGroupInfo() ? -1L : ContactDao.getContactTime(owner.activity, owner.activity.globalData.account.number, contact.getInfo().getPhotoUri()));
		owner.activity.startActivity(intent);
	}

	final ContactListItemLongClickListener owner;

	private final ContactEntry contact;
}
