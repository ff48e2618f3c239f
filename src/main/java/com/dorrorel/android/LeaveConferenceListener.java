/*
 * Leaves the conference on click: clears running, which ReceiveLoopThread checks before each pass,
 * releases the camera, broadcasts chairmanleave or joinerleave depending on the IsChairman extra,
 * and finishes the activity.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class LeaveConferenceListener implements View.OnClickListener
{
	final ConferenceActivity activity;

	LeaveConferenceListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.mainHandler.post(activity.hideBarTask);
		activity.running = false;
		activity.cameraController.release();
		if (activity.getIntent().getBooleanExtra("IsChairman", false))
		{
			activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.chairmanleave"));
		}
		else
		{
			activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.joinerleave"));
		}
		activity.finish();
	}
}
