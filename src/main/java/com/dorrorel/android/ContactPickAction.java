/*
 * Action that, when run, stores a chat message as the activity's pending message and then opens
 * the contact message picker for a result.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.Refreshable;

class ContactPickAction implements Refreshable {
	private final ChatMessage contact;
    final MessageLongClickListener owner;
    ContactPickAction(MessageLongClickListener owner, ChatMessage msg)
    {
      this.owner = owner;
      this.contact = msg;
    }
    @Override
	public void refresh() {
    	owner.activity. pendingMessage = contact;
		Intent locatingIntent = new Intent(owner.activity, ContactMessagePickerActivity.class);
		locatingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		// Request code 5 is the value the activity receives back with the picker's result, which
		// tells this pick apart from other requests.
		owner.activity.startActivityForResult(locatingIntent, 5);
    }
}
