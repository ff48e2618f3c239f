package com.dorrorel.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrorel.android.phonecall.R;

class HideControlsRunnable implements Runnable {
	final MonitoredActivity activity;

	HideControlsRunnable(final MonitoredActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		final Animation animation = AnimationUtils.loadAnimation(
				this.activity, R.anim.fade_out);

		// Each group fades only if it is still shown, so repeated runs do not replay the
		// animation.
		if (this.activity.textGroup.getVisibility() != View.GONE) {
			this.activity.textGroup.startAnimation(animation);
			this.activity.textGroup.setVisibility(View.GONE);
		}

		if (this.activity.buttonGroup.getVisibility() != View.GONE) {
			this.activity.buttonGroup.startAnimation(animation);
			this.activity.buttonGroup.setVisibility(View.GONE);
		}

		// Zoom controls fade only when zoom is usable. Otherwise they are hidden at once without
		// animation.
		if ((this.activity.camera.isZoomSupported2())
				&& (this.activity.camera.getZoom() > 1)) {
			if (this.activity.zoomControls.getVisibility() != View.GONE) {
				this.activity.zoomControls.startAnimation(animation);
				this.activity.zoomControls.setVisibility(View.GONE);
			}
		} else {
			this.activity.zoomControls.setVisibility(View.GONE);
		}
	}
}
