/*
 * Switches audio output between the music and voice-call streams. The new stream is applied only
 * if AudioHelper reports a player for it. Then the maximum volume, the slider range and the
 * hardware volume keys follow the stream, and Audioplay.startThread is called with it.
 */
package com.dorrorel.android;

import android.media.AudioManager;

import com.dorrorel.android.util.AudioHelper;
import com.dorrorel.android.util.ToggleImageButton;
import com.dorrorel.android.util.ToggleListener;

class VolumeStreamToggleListener implements ToggleListener {
	final PhonecallActivity activity;

	VolumeStreamToggleListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggled(ToggleImageButton b, boolean on) {
		final int newStreamType;
		// Only music with the toggle off moves to voice call; every other case, including voice
		// call with the toggle off, picks music.
		if (activity.streamType == AudioManager.STREAM_MUSIC && !on)
			newStreamType = AudioManager.STREAM_VOICE_CALL;
		else
			newStreamType = AudioManager.STREAM_MUSIC;
		if (AudioHelper.isPlayerAvailable2(newStreamType)) {
			activity.streamType = newStreamType;
			activity.maxVolume = activity.audioManager
					.getStreamMaxVolume(activity.streamType);
			activity.volumeSeekBar.setMax(activity.maxVolume);
			activity.setVolumeControlStream(activity.streamType);
			Audioplay.startThread(newStreamType);
		}
	}
}
