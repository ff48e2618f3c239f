/*
 * After queuing the controls-hide task, broadcasts allowspeak when the allow-speak toggle is
 * checked and forbidspeak when it is not; no activity field changes here.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class SpeakToggleListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	SpeakToggleListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		boolean newIsChecked = activity.allowSpeakToggle.isChecked();
		
		activity.mainHandler.post(activity.hideBarTask);
		if (newIsChecked)
		{
			activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.allowspeak"));
		}
		else
		{
			activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.forbidspeak"));
		}
	}
}
