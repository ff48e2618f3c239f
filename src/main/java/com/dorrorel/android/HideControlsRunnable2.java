/*
 * Hides the call controls with one fade-out animation: the text group only in landscape, the
 * second button group, the zoom controls and any open buttons popup. A view is animated only when
 * it is not already GONE, so a repeated run does not replay the fade.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrorel.android.phonecall.R;

class HideControlsRunnable2 implements Runnable {
	final PhonecallActivity activity;

	HideControlsRunnable2(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Animation animation = AnimationUtils.loadAnimation(
				activity, R.anim.fade_out);
		if (activity.textGroup.getVisibility() != View.GONE
				&& activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			activity.textGroup.startAnimation(animation);
			activity.textGroup.setVisibility(View.GONE);
		}
		if (activity.buttonGroup2.getVisibility() != View.GONE) {
			activity.buttonGroup2.startAnimation(animation);
			activity.buttonGroup2.setVisibility(View.GONE);
		}
		// Zoom controls fade out only when they could have been shown: zoom supported, zoom above
		// 1, and video both allowed and enabled. In every other case they are hidden at once
		// without animation.
		if (activity.camera.isZoomSupported2() && activity.camera.getZoom() > 1
				&& activity.allowVideo && activity.videoEnabled) {
			if (activity.zoomControls.getVisibility() != View.GONE) {
				activity.zoomControls.startAnimation(animation);
				activity.zoomControls.setVisibility(View.GONE);
			}
		} else
			activity.zoomControls.setVisibility(View.GONE);
		if (activity.buttonsPopup != null && activity.buttonsPopup.isShowing()) {
			activity.buttonsPopup.dismiss();
		}
	}
};
