/*
 * Sets the volume of the activity's current stream to the slider position whenever it changes; the
 * start and end of tracking are ignored.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.VerticalSeekBar;
import com.dorrorel.android.util.VerticalSeekBarListener;

class VolumeSeekListener implements VerticalSeekBarListener {
	final PhonecallActivity activity;

	VolumeSeekListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStartTracking(VerticalSeekBar slider) {
	}

	@Override
	public void onProgressChanged(VerticalSeekBar slider, int progress,
			boolean fromUser) {
		// Progress is used directly as the volume index, so the slider maximum has to match the
		// stream's maximum volume; flags of 0 show no system UI.
		activity.audioManager.setStreamVolume(
				activity.streamType, progress, 0);
	}

	@Override
	public void onStopTracking(VerticalSeekBar slider) {
	}
}
