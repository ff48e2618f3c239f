/*
 * Copies the record toggle's checked state into the activity's audio-capture flag and passes that
 * flag to SetAudioCap, after queuing the controls-hide task.
 */
package com.dorrorel.android;

import android.view.View;

class AudioCapToggleListener2 implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	AudioCapToggleListener2(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		boolean newIsChecked = activity.recordToggle.isChecked();
		activity.mainHandler.post(activity.hideBarTask);
		activity.audioCaptureEnabled = newIsChecked;
		activity.SetAudioCap(activity.audioCaptureEnabled);
	}
}
