/*
 * Copies the play toggle's checked state into the activity's audio-playback flag and passes that
 * flag to SetAudioPlayback, after queuing the controls-hide task.
 */
package com.dorrorel.android;

import android.view.View;

class AudioPlaybackToggleListener2 implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	AudioPlaybackToggleListener2(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		boolean newIsChecked = activity.playToggle.isChecked();
		activity.mainHandler.post(activity.hideBarTask);
		activity.audioPlaybackEnabled = newIsChecked;
		activity.SetAudioPlayback(activity.audioPlaybackEnabled);
	}
}
