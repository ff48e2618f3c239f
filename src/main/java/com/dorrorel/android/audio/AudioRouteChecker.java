package com.dorrorel.android.audio;

import android.media.AudioManager;

/**
 * Tells whether the sound goes to a wired headset rather than the speaker.
 */
public class AudioRouteChecker {

	public static boolean isRouteActive(AudioManager manager) {
		return manager.isWiredHeadsetOn();
	}
}
