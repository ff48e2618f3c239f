/*
 * Applies a video on/off toggle: stores the flag, syncs both capture toggles, swaps the camera
 * view background, updates the local view and zoom controls for the current orientation, and
 * passes the flag to SetDisplay.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ToggleImageButton;
import com.dorrorel.android.util.ToggleListener;

class VideoToggleListener implements ToggleListener {
	final PhonecallActivity activity;

	VideoToggleListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggled(ToggleImageButton b, boolean on) {
		activity.mainHandler.post(activity.showControlsTask);
		activity.videoEnabled = on;
		activity.captureButton.setChecked(on);
		activity.captureToggle.setChecked(on);
		if (activity.videoEnabled)
			activity.cameraView.setBackgroundResource(R.drawable.videobackground);
		else
			activity.cameraView
					.setBackgroundResource(R.drawable.tel_rmt_vpda_bk);
		// In landscape, the local view depends on both videoEnabled and allowVideo, with the same
		// choice as ToggleOverlayListener makes.
		if (activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			if (activity.videoEnabled && activity.allowVideo) {
				if (activity.swapVideo)
					activity.showLocalPortrait();
				else
					activity.showLocalLandscape();
				if (activity.camera.isZoomSupported2() && activity.camera.getZoom() > 1)
					activity.zoomControls.setVisibility(View.VISIBLE);
			} else {
				activity.hideLocalLandscape();
				activity.zoomControls.setVisibility(View.GONE);
			}
		} else {
			// Outside landscape, videoEnabled alone decides the zoom controls, and the preview
			// task is scheduled.
			if (activity.videoEnabled) {
				if (activity.camera.isZoomSupported2() && activity.camera.getZoom() > 1)
					activity.zoomControls.setVisibility(View.VISIBLE);
			} else
				activity.zoomControls.setVisibility(View.GONE);
			// A previewRate of zero or less posts the preview at once and avoids dividing by zero;
			// otherwise the delay is one frame period, so a rate of 10 gives 100 ms.
			if (activity.previewRate <= 0) {
				activity.mainHandler.post(activity.previewTask);
			} else {
				activity.mainHandler.postDelayed(activity.previewTask,
						1000 / activity.previewRate);
			}
		}
		activity.SetDisplay(activity.videoEnabled);
	}
};
