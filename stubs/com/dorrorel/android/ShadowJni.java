package com.dorrorel.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the video engine's parameters behind Jni (libvideotest): the picture mode and the
 * bandwidth that the app sets, the picture size, frame rate and traffic that follow from them, and the
 * frames that the stand-in's screens send and receive (ShadowInteractionService counts them).
 */
@Implements(value = Jni.class, isInAndroidSdk = false)
public class ShadowJni {
	// picture sizes from smallest to largest, by the app's codes: 2 160x120, 3 240x180, 1 320x240, 4 480x360, 5 640x480
	private static final int[] SIZES = { 2, 3, 1, 4, 5 };
	static int mode, band;
	private static long lastFramesOut, lastFramesIn, lastBytesOut, lastBytesIn;

	static void reset() {
		mode = 0;
		band = 110;
		lastFramesOut = lastFramesIn = lastBytesOut = lastBytesIn = 0;
	}

	private static int capRank() {
		return band >= 880 ? 4 : band >= 440 ? 3 : band >= 220 ? 2 : band >= 55 ? 1 : 0;
	}

	@Implementation
	protected int getCInt(int level) {
		ShadowInteractionService.sync();
		return level;
	}

	@Implementation
	protected void SetMode(int value) {
		ShadowInteractionService.sync();
		mode = value;
	}

	@Implementation
	protected boolean SetBind(int value) {
		ShadowInteractionService.sync();
		if (value <= 0) {
			return false;
		}
		band = value;
		return true;
	}

	@Implementation
	protected int GetBand() {
		ShadowInteractionService.sync();
		return band;
	}

	@Implementation
	protected int GetCapBand() {
		ShadowInteractionService.sync();
		return band;
	}

	@Implementation
	protected int GetVideoSize() {
		ShadowInteractionService.sync();
		return SIZES[Math.min(Math.max(mode, 0) + 1, capRank())];
	}

	@Implementation
	protected int GetVideoSizeCap() {
		ShadowInteractionService.sync();
		return SIZES[capRank()];
	}

	@Implementation
	protected int GetFrameRate() {
		ShadowInteractionService.sync();
		return band >= 110 ? 15 : band > 20 ? 10 : 5;
	}

	/** The other party's terminal: a phone. */
	@Implementation
	protected int GetTerminater() {
		return 1;
	}

	// what went out and came in since the last call (the app asks once a second)
	@Implementation
	protected int GetEncNum() {
		long n = ShadowInteractionService.framesOut;
		int d = (int) (n - lastFramesOut);
		lastFramesOut = n;
		return d;
	}

	@Implementation
	protected int GetDecNum() {
		long n = ShadowInteractionService.framesIn;
		int d = (int) (n - lastFramesIn);
		lastFramesIn = n;
		return d;
	}

	@Implementation
	protected int GetNetOut() {
		long n = ShadowInteractionService.bytesOut;
		int d = (int) (n - lastBytesOut);
		lastBytesOut = n;
		return d;
	}

	@Implementation
	protected int GetNetIn() {
		long n = ShadowInteractionService.bytesIn;
		int d = (int) (n - lastBytesIn);
		lastBytesIn = n;
		return d;
	}
}
