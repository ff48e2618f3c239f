package com.dorrorel.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the monitor screen's side of the video engine (libvideotest): after init() the watched
 * camera's frames come into the screen's receive buffer (rcv) until release().
 */
@Implements(value = MonitorActivity.class, isInAndroidSdk = false)
public class ShadowMonitorActivity extends ShadowActivity {
	@RealObject
	MonitorActivity activity;

	@Implementation
	protected void init() {
		ShadowInteractionService.startFrames(activity, "rcv");
	}

	@Implementation
	protected void release() {
		ShadowInteractionService.stopFrames(activity);
	}
}
