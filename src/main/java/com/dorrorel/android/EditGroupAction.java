/*
 * Edit option of the group long-press menu. It opens AddGroupActivity with the group name in the
 * Group extra; CLEAR_TOP closes any activities above an existing instance in the task.
 */
package com.dorrorel.android;

import android.content.Intent;

 class EditGroupAction implements com.dorrorel.android.util.Refreshable {

	EditGroupAction(ContactListItemLongClickListener o, String g) {
		owner = o;
		group = g;
	}

	public void refresh() {
		Intent intent = (new Intent(owner.activity, com.dorrorel.android.AddGroupActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		intent.putExtra("Group", group);
		owner.activity.startActivity(intent);
	}

	final ContactListItemLongClickListener owner;

	private final String group;
}
