/*
 * Broadcast receiver that keeps the message screen current. A refresh action reloads the messages,
 * a status update redraws the header, and a location reply closes the progress dialog and then
 * either sends the session's location text to the current number or shows a failure toast.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Logger;

public class MessageReceiver extends BroadcastReceiver {
	final MessageActivity owner;
	public MessageReceiver(MessageActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Bundle extras = intent.getExtras();
		if (action.equals("com.dorrorel.android.phonecall.msg.message.refresh")) {
			// A refresh with no Contact extra applies to any open conversation, while one that
			// names a different number is ignored.
			if (extras != null && extras.getString("Contact") != null) {
				if (!owner.number.equals(extras.getString("Contact")))
					return;
			}
			owner.reloadMessages();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.status.update")) {
			owner.refreshHeader();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Office.message.location")) {
			owner.progressDialog.dismiss();
			String addr = owner.session.getLocationString();
			Logger.debug("MESSAGE", ".................." + addr);
			// A null location string means locating failed, so nothing is sent.
			if (addr != null) {
				owner.sendLocation(owner.number, addr);
			} else {
				Toast.makeText(context,
						owner.getString(R.string.TextViewLocateFailed), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
