/*
 * Reacts to an audio playback toggle: asks the main handler to show the controls, gives both
 * playback toggle widgets the same checked state, stores the flag on the activity and passes it to
 * SetAudioPlayback.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ToggleImageButton;
import com.dorrorel.android.util.ToggleListener;

class AudioPlaybackToggleListener implements ToggleListener {
	final PhonecallActivity activity;

	AudioPlaybackToggleListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggled(ToggleImageButton b, boolean on) {
		activity.mainHandler.post(activity.showControlsTask);
		activity.playButton.setChecked(on);
		activity.playToggle.setChecked(on);
		activity.playbackEnabled = on;
		activity.SetAudioPlayback(activity.playbackEnabled);
	}
};
