/*
 * Reacts to an audio capture toggle: asks the main handler to show the controls, gives both
 * capture toggle widgets the same checked state, stores the flag on the activity and passes it to
 * SetAudioCap.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ToggleImageButton;
import com.dorrorel.android.util.ToggleListener;

class AudioCapToggleListener implements ToggleListener {
	final PhonecallActivity activity;

	AudioCapToggleListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggled(ToggleImageButton b, boolean on) {
		activity.mainHandler.post(activity.showControlsTask);
		activity.recordButton.setChecked(on);
		activity.recordToggle.setChecked(on);
		activity.captureEnabled = on;
		activity.SetAudioCap(activity.captureEnabled);
	}
}
