/*
 * Keeps the message picker current. A message-refresh broadcast rebuilds its listeners, saving the
 * instance state before and restoring it after. A status update redraws the contact list unless
 * the adapter is in cache-only mode.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MessagePickerReceiver extends BroadcastReceiver {

	public MessagePickerReceiver(ContactMessagePickerActivity c) {
		activity = c;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle extra = intent.getExtras();
		if (action.equals("com.dorrorel.android.phonecall.msg.message.refresh")) {
			Bundle oldState = activity.getInstanceState();
			activity.initListeners();
			activity.restoreState(oldState);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.status.update")) {
			// Skipping during cache-only mode loses no update, because MessagePickerScrollListener
			// notifies the adapter when scrolling stops.
			if (activity.contactListAdapter != null && !activity.contactListAdapter.getCacheOnly())
				activity.contactListAdapter.notifyDataSetChanged();
		}
	}

	final ContactMessagePickerActivity activity;
}
