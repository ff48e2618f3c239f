/*
 * Toggle handler that copies togglePlay's checked state into activity.playbackEnabled and passes
 * the same value to SetAudioPlayback, keeping the field and the audio setting in step.
 */
package com.dorrorel.android;

import android.view.View;

class PlayClickListener implements View.OnClickListener
{
	final AudioMeetingActivity activity;
	
	PlayClickListener(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.playbackEnabled = activity.togglePlay.isChecked();
		activity.SetAudioPlayback(activity.playbackEnabled);
	}
}
