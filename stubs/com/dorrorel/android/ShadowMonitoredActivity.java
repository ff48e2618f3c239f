package com.dorrorel.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the watched screen's side of the video engine (libvideotest): sendData() hands the
 * camera's frames to the engine, which counts them as sent to the watching party.
 */
@Implements(value = MonitoredActivity.class, isInAndroidSdk = false)
public class ShadowMonitoredActivity extends ShadowActivity {
	@Implementation
	protected void sendData(byte[] data, int width, int height, int format) {
		ShadowInteractionService.sentFrame(data != null ? data.length : 0);
	}
}
