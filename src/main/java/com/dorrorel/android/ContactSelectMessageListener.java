/*
 * Action that opens the message screen for the selected number. CLEAR_TOP closes any screens above
 * an existing message screen in the task, and the selection screen then finishes.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

class ContactSelectMessageListener implements Action {
    final ContactSelectActivity activity;

    ContactSelectMessageListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void execute() {
		this.activity.startActivity(new Intent(this.activity, MessageActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
						.putExtra("Number", this.activity.number));
		this.activity.finish();
	}

}
