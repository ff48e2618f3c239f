/*
 * Click handler for the speak toggle that broadcasts an allow-speak or forbid-speak intent, chosen
 * from the toggle's checked state.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class AudioMeetingSpeakToggleListener implements View.OnClickListener
{
	final AudioMeetingActivity activity;
	
	AudioMeetingSpeakToggleListener(final AudioMeetingActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// A compound button flips its state before calling its click listener, so checked here
		// means speaking was just turned on.
		if(activity.speakToggle.isChecked())
		{
			// Allow speaking:
			activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.audiomeeting.allowspeak"));
		}
		else
		{
			// Forbid speaking:
			activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.audiomeeting.forbidspeak"));
		}
	}
}
