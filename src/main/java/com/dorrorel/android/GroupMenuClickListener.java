/*
 * Runs the Refreshable action of the group menu item the user picked.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class GroupMenuClickListener implements DialogInterface.OnClickListener {

	GroupMenuClickListener(ContactListItemLongClickListener o, java.util.List l) {
		owner = o;
		menuItems = l;
	}

	public void onClick(DialogInterface dialog, int which) {
		// which indexes the same list given to the adapter, so 0 is edit, 1 is delete and 2 is
		// back.
		ChoiceItem item = (ChoiceItem) menuItems.get(which);
		item.getAction().refresh();
	}

	final ContactListItemLongClickListener owner;

	private final List menuItems;
}
