/*
 * Moves the camera view to index 0 of its parent and turns off its media-overlay z-order; nothing
 * happens when the view has no parent.
 */
package com.dorrorel.android;

import android.view.ViewGroup;

class SurfaceRaiseRunnable implements Runnable {
	final PhonecallActivity activity;

	SurfaceRaiseRunnable(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// re-attach the surface as the bottom child of its parent
		ViewGroup parentViewGroup = (ViewGroup) activity.cameraView
				.getParent();
		if (parentViewGroup != null) {
			parentViewGroup.removeView(activity.cameraView);
			// The z-order is set while the surface is detached, because the platform applies it
			// only before the surface's window is attached.
			activity.cameraView.setZOrderMediaOverlay(false);
			parentViewGroup.addView(activity.cameraView, 0);
		}
	}
};
