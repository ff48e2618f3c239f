/*
 * Action that asks the user to confirm deleting a message. It shows an info dialog whose OK button
 * hands the message to a DeleteConfirmListener, which performs the delete and the reload. Cancel
 * has a null listener, so pressing it only closes the dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.MessageRecord2;
import com.dorrorel.android.util.Refreshable;

class MessageDeleteConfirm implements Refreshable {
	private final MessageRecord2 message;
    final MessageLongClickListener owner;
    MessageDeleteConfirm(MessageLongClickListener owner, MessageRecord2 msg)
    {
      this.owner = owner;
      this.message = msg;
    }
    @Override
	public void refresh() {
		new AlertDialog.Builder(this.owner.activity)
		.setTitle(R.string.DialogTitleInfo)
		.setMessage(this.owner.activity.getString(R.string.DialogMessageDeleteMessage))
		.setPositiveButton(this.owner.activity.getString(R.string.DialogButtonOK),
				new DeleteConfirmListener(this, message))
		.setNegativeButton(this.owner.activity.getString(R.string.DialogButtonCancel),
				null).show();
    }
}
