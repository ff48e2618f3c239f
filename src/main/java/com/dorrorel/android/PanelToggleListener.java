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
		activity.messageView2.setBackgroundResource(R.drawable.message_background);
		if (!activity.chairmanFlag)
		{
			activity.messageView2.setVisibility(View.VISIBLE);
			activity.chairmanFlag = true;
		}
		else
		{
			activity.messageView2.setVisibility(View.GONE);
			activity.chairmanFlag = false;
			activity.handler3.post(activity.hideBarTask);
		}
	}
}
