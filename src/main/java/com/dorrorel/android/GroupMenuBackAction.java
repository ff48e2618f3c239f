package com.dorrorel.android;

 /**
  * Back option of the group long-press menu. Its refresh does nothing, so picking it only closes
  * the menu.
  */
 class GroupMenuBackAction implements com.dorrorel.android.util.Refreshable {

	GroupMenuBackAction(ContactListItemLongClickListener o) {
		owner = o;
	}

	public void refresh() {}

	final ContactListItemLongClickListener owner;
}
