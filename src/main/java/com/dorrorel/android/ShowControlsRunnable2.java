/*
 * Shows or hides the call's on-screen controls depending on whether the surface is visible. When
 * it is not, the five main buttons are set to GONE. When it is, they are made VISIBLE, and the
 * text group, the second button group and the zoom controls fade in.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrorel.android.phonecall.R;

class ShowControlsRunnable2 implements Runnable {
	final PhonecallActivity activity;

	ShowControlsRunnable2(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Each setVisibility call is guarded, so views already in the target state are left
		// untouched.
		if (!activity.surfaceVisible) {
			if (activity.snapshotButton.getVisibility() != View.GONE)
				activity.snapshotButton.setVisibility(View.GONE);
			if (activity.picInPicButton.getVisibility() != View.GONE)
				activity.picInPicButton.setVisibility(View.GONE);
			if (activity.cameraButton.getVisibility() != View.GONE)
				activity.cameraButton.setVisibility(View.GONE);
			if (activity.talkButton.getVisibility() != View.GONE)
				activity.talkButton.setVisibility(View.GONE);
			if (activity.settingsButton.getVisibility() != View.GONE)
				activity.settingsButton.setVisibility(View.GONE);
		} else {
			if (activity.snapshotButton.getVisibility() != View.VISIBLE)
				activity.snapshotButton.setVisibility(View.VISIBLE);
			// The picture-in-picture button is shown only in landscape; in portrait it keeps
			// whatever visibility it had.
			if (activity.picInPicButton.getVisibility() != View.VISIBLE
					&& activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				activity.picInPicButton.setVisibility(View.VISIBLE);
			if (activity.cameraButton.getVisibility() != View.VISIBLE)
				activity.cameraButton.setVisibility(View.VISIBLE);
			if (activity.talkButton.getVisibility() != View.VISIBLE)
				activity.talkButton.setVisibility(View.VISIBLE);
			if (activity.settingsButton.getVisibility() != View.VISIBLE)
				activity.settingsButton.setVisibility(View.VISIBLE);

			final Animation animation = AnimationUtils.loadAnimation(
					activity, R.anim.fade_in);
			if (activity.textGroup.getVisibility() != View.VISIBLE) {
				activity.textGroup.startAnimation(animation);
				activity.textGroup.setVisibility(View.VISIBLE);
			}
			if (activity.buttonGroup2.getVisibility() != View.VISIBLE) {
				activity.buttonGroup2.startAnimation(animation);
				activity.buttonGroup2.setVisibility(View.VISIBLE);
			}
			// Zoom controls need zoom support, a zoom above 1, video both allowed and enabled, and
			// landscape; otherwise they are hidden without animation.
			if (activity.camera.isZoomSupported2() && activity.camera.getZoom() > 1
					&& activity.allowVideo && activity.videoEnabled
					&& activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				if (activity.zoomControls.getVisibility() != View.VISIBLE) {
					activity.zoomControls.startAnimation(animation);
					activity.zoomControls.setVisibility(View.VISIBLE);
				}
			} else
				activity.zoomControls.setVisibility(View.GONE);
			// A pending layoutTask is cancelled once the controls have been shown.
			activity.mainHandler.removeCallbacks(activity.layoutTask);
		}
	}
};
