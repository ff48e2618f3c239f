/*
 * Asks the user to confirm closing all chats in ContactMessagePickerActivity. OK hands off to
 * CloseAllChatConfirmListener, which reaches the activity through this listener's activity field.
 * Cancel only dismisses the dialog.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class CloseAllChatClickListener implements android.view.View.OnClickListener {

	CloseAllChatClickListener(ContactMessagePickerActivity a) {
		activity = a;
	}

	public void onClick(View v) {
		(new android.app.AlertDialog.Builder(activity))
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageCloseAllChat)
				.setPositiveButton(activity.getString(R.string.DialogButtonOK), new CloseAllChatConfirmListener(this))
				.setNegativeButton(activity.getString(R.string.DialogButtonCancel), null).show();
	}

	final ContactMessagePickerActivity activity;
}
