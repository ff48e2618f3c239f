package com.dorrorel.android;

/**
 * Takes the number of the meeting that the texts go to: the chairman's own, or the one joined.
 */
class InitTask implements Runnable
{
	final AudioMeetingActivity activity;

	InitTask(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (activity.getIntent().getBooleanExtra("IsChairman", false))
			activity.meetingNumber = activity.globalData.account.number;
		else
			activity.meetingNumber = activity.getIntent().getStringExtra("ChairNumber");
	}
}
