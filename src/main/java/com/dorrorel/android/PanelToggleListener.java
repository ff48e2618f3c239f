/*
 * Toggles the message panel on click, with chairmanFlag as its shown state: false shows the panel
 * and sets the flag, while true hides it, clears the flag and queues the controls-hide task.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class PanelToggleListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	PanelToggleListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.messagePanel.setBackgroundResource(R.drawable.message_background);
		if (!activity.chairmanFlag)
		{
			activity.messagePanel.setVisibility(View.VISIBLE);
			activity.chairmanFlag = true;
		}
		else
		{
			activity.messagePanel.setVisibility(View.GONE);
			activity.chairmanFlag = false;
			activity.mainHandler.post(activity.hideBarTask);
		}
	}
}
