package com.dorrorel.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the call screen's side of the video engine (libvideotest): after init() the other
 * party's frames come into the screen's receive buffer (rcv); the frames it sends are counted; its
 * switches (display, microphone, speaker) are kept for tests to read.
 */
@Implements(value = PhonecallActivity.class, isInAndroidSdk = false)
public class ShadowPhonecallActivity extends ShadowActivity {
	@RealObject
	PhonecallActivity activity;
	public boolean display, audioCap, audioPlayback;

	@Implementation
	protected void SetDisplay(boolean enabled) {
		display = enabled;
	}

	@Implementation
	protected void SetDeviceOrientation(int orientation) {
	}

	@Implementation
	protected void SetCameraOrientation(int orientation) {
	}

	@Implementation
	protected void SetCameraMirror(boolean value) {
	}

	@Implementation
	protected int SetAudioCap(boolean enabled) {
		audioCap = enabled;
		return 0;
	}

	@Implementation
	protected int SetAudioPlayback(boolean enabled) {
		audioPlayback = enabled;
		return 0;
	}

	@Implementation
	protected void init() {
		ShadowInteractionService.startFrames(activity, "rcv");
	}

	@Implementation
	protected void release() {
		ShadowInteractionService.stopFrames(activity);
	}

	@Implementation
	protected void sendData(byte[] data, int offset, int length, int type) {
		ShadowInteractionService.sentFrame(data != null ? data.length : 0);
	}
}
