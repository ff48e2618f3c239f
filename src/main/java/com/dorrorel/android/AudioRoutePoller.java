package com.dorrorel.android;

import com.dorrorel.android.audio.AudioRouteChecker;

/**
 * Keeps the meeting on the loudspeaker unless a headset is plugged in, checking once a second.
 */
class AudioRoutePoller implements Runnable
{
	final AudioMeetingActivity activity;

	AudioRoutePoller(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.audioManager.setSpeakerphoneOn(!AudioRouteChecker.isRouteActive(activity.audioManager));
		activity.mainHandler.postDelayed(this, 1000L);
	}
}
