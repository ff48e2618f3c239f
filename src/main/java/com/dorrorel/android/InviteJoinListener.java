package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class InviteJoinListener implements View.OnClickListener {

	final InviteActivity activity;
	InviteJoinListener(InviteActivity activity1){
		activity = activity1;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.meetingType.equals("VIDEO"))
			activity.startActivity(new Intent(activity,ConferenceMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("Join",true).putExtra("Number", activity.meetingNumber).putExtra("Pwd", activity.meetingPassword));
		else if(activity.meetingType.equals("AUDIO"))
			activity.startActivity(new Intent(activity,AudioMeetingMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("Join",true).putExtra("Number", activity.meetingNumber).putExtra("Pwd", activity.meetingPassword));
		
		activity.finish();
	}
}
