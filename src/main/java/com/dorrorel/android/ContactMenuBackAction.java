/*
 * Back option of the contact long-press menu. Its refresh does nothing, so picking it only closes
 * the menu.
 */
package com.dorrorel.android;

 class ContactMenuBackAction implements com.dorrorel.android.util.Refreshable {

	ContactMenuBackAction(ContactListItemLongClickListener o) {
		owner = o;
	}

	public void refresh() {}

	final ContactListItemLongClickListener owner;
}
