package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Enables joining once the conference room information has come.
 */
public class RoomInfoReceiver3 extends BroadcastReceiver {
	final ConferenceJoinActivity activity;

	public RoomInfoReceiver3(ConferenceJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.dorrorel.android.phonecall.msg.Office.roominfo")) {
			activity.mainNumbers = intent.getStringArrayExtra("Info");
			activity.fastConferButton.setEnabled(activity.mainNumbers != null);
			activity.joinButton.setEnabled(activity.mainNumbers != null);
		}
	}
}
