/*
 * Delete option of the group long-press menu. Picking it passes the group name to
 * ContactListActivity.deleteGroup.
 */
package com.dorrorel.android;

 class DeleteGroupAction implements com.dorrorel.android.util.Refreshable {

	DeleteGroupAction(ContactListItemLongClickListener o, String g) {
		owner = o;
		group = g;
	}

	public void refresh() {
		owner.activity.deleteGroup(group);
	}

	final ContactListItemLongClickListener owner;

	private final String group;
}
