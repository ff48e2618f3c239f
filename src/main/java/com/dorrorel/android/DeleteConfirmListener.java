/*
 * Positive-button handler for a delete confirmation: deletes the stored message by its id through
 * MessageHelper, then reloads the activity's messages.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.MessageRecord2;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final MessageRecord2 message;
    final MessageDeleteConfirm owner;

    DeleteConfirmListener(MessageDeleteConfirm owner, MessageRecord2 msg)
    {
      this.owner = owner;
      this.message = msg;
    }
    @Override
	public void onClick(DialogInterface dialog, int which) {
		MessageHelper.deleteMessage(this.owner.owner.activity, message.getId());
		// Reload after the delete so the shown list no longer includes the removed message.
		this.owner.owner.activity.reloadMessages();
    }
}
