/*
 * Flips whether local video may be shown. In landscape, the local view and zoom controls are shown
 * when video is both enabled and allowed, using the portrait or landscape local layout as
 * swapVideo selects, and hidden otherwise. In portrait, only the flag changes.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
import android.view.View;

class ToggleOverlayListener implements View.OnClickListener {
	final PhonecallActivity activity;

	ToggleOverlayListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		activity.allowVideo = !activity.allowVideo;
		if (activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			if (activity.videoEnabled && activity.allowVideo) {
				if (activity.swapVideo)
					activity.showLocalPortrait();
				else
					activity.showLocalLandscape();
				// Zoom controls appear only when zoom is supported and the zoom level is above 1.
				if (activity.camera.isZoomSupported2() && activity.camera.getZoom() > 1)
					activity.zoomControls.setVisibility(View.VISIBLE);
			} else {
				activity.hideLocalLandscape();
				activity.zoomControls.setVisibility(View.GONE);
			}
		}
	}
}
