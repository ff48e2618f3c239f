/*
 * On click, queues the controls-hide task and sends the hopespeak broadcast intent with no extras,
 * leaving its handling to whichever receiver registers that action.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class HopeSpeakListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	HopeSpeakListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.mainHandler.post(activity.hideBarTask);
		activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.hopespeak"));
	}
}
