/*
 * Fills the chair activity's meeting form from the roominfo.ready broadcast and enables its start
 * button once the data has arrived.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class RoomInfoReceiver extends BroadcastReceiver {

	final AudioMeetingChairActivity chairActivity;
	public RoomInfoReceiver(AudioMeetingChairActivity chairActivity) {
		this.chairActivity = chairActivity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();

		if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.roominfo.ready")) {
			Log.i("AUDIOMEETINGCHAIR", "audiomeeting 213..........");
			// The array is stored on the activity even when it is null; in that case the form and
			// the start button are left untouched.
			chairActivity.templateInfo = bundle.getStringArray("AudioMeetingInfo");
			if (chairActivity.templateInfo != null) {
				// Entries are read in this order: title, password, introduction, so the array
				// needs at least three entries.
				chairActivity.titleEdit.setText(chairActivity.templateInfo[0]);
				chairActivity.passwordEdit.setText(chairActivity.templateInfo[1]);
				chairActivity.introEdit.setText(chairActivity.templateInfo[2]);
				// The start button is enabled only on this path, after the form has been filled.
				chairActivity.startButton.setEnabled(true);
			}
		}

	}

}
