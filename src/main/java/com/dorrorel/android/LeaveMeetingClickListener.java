/*
 * Leaves the audio meeting by broadcasting a self-leave action picked by the launch intent's
 * IsChairman extra, then finishing the activity.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class LeaveMeetingClickListener implements View.OnClickListener {

	final AudioMeetingActivity activity;
	LeaveMeetingClickListener(AudioMeetingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A missing extra defaults to false, so the joiner action is sent.
		if ( activity.getIntent().getBooleanExtra("IsChairman", false) ) {
			activity.sendBroadcast( new Intent("com.dorrorel.android.phonecall.msg.audiomeeting.chairman.selfleave") );
		} else {
			activity.sendBroadcast( new Intent("com.dorrorel.android.phonecall.msg.audiomeeting.joiner.selfleave") );
		}
		activity.finish();
	}

}
