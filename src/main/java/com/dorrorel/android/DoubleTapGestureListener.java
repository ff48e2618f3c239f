/*
 * Handles double taps while the activity is in landscape: each one flips swapVideo and lays out
 * the local preview again. It reaches the activity through the touch listener that created it, and
 * it returns the base class's result.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

	final PhonecallTouchListener touchListener;
	
	DoubleTapGestureListener(PhonecallTouchListener touchListener) {
		super();
		this.touchListener = touchListener;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if(touchListener.activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			touchListener.activity.swapVideo = !touchListener.activity.swapVideo;
			// When video is allowed and enabled, swapVideo chooses the portrait or landscape local
			// view. Zoom controls reappear only when zoom is supported and the zoom is above 1.
			// Otherwise the local view and the zoom controls are hidden.
			if(touchListener.activity.videoEnabled && touchListener.activity.allowVideo) {
				if (touchListener.activity.swapVideo) {
					touchListener.activity.showLocalPortrait();
				} else {
					touchListener.activity.showLocalLandscape();
				}
				if(touchListener.activity.camera.isZoomSupported2() && touchListener.activity.camera.getZoom() > 1) {
					touchListener.activity.zoomControls.setVisibility(View.VISIBLE);
				}
			} else {
				touchListener.activity.hideLocalLandscape();
				touchListener.activity.zoomControls.setVisibility(View.GONE);
			}
		}
		return super.onDoubleTap(e);
	}

}
