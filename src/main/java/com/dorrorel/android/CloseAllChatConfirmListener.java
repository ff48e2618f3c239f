/*
 * Carries out a confirmed close-all-chat. It updates message status for the account's own number,
 * clears the unread counts, broadcasts a background message and then rebuilds the picker's
 * listeners.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.MessageHelper;

 class CloseAllChatConfirmListener implements DialogInterface.OnClickListener {

	CloseAllChatConfirmListener(CloseAllChatClickListener o) {
		owner = o;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Reads globalData.account.number without a null check, so an account must already be set
		// when the dialog is confirmed.
		MessageHelper.updateStatusBySender(owner.activity, owner.activity.globalData.account.number);
		owner.activity.globalData.unreadCounts.clear();
		owner.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
		owner.activity.initListeners();
	}

	final CloseAllChatClickListener owner;
}
