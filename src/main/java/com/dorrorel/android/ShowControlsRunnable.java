package com.dorrorel.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrorel.android.phonecall.R;

class ShowControlsRunnable implements Runnable {
	final MonitoredActivity activity;

	ShowControlsRunnable(final MonitoredActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Until a successful connect sets restartPending, the text and zoom overlays are forced
		// hidden. The button group is left as it is.
		if (!this.activity.restartPending) {
			if (this.activity.textGroup.getVisibility() != View.GONE) {
				this.activity.textGroup.setVisibility(View.GONE);
			}
			if (this.activity.zoomControls.getVisibility() != View.GONE) {
				this.activity.zoomControls.setVisibility(View.GONE);
			}
			return;
		}

		final Animation animation = AnimationUtils.loadAnimation(
				this.activity, R.anim.fade_in);

		if (this.activity.textGroup.getVisibility() != View.VISIBLE) {
			this.activity.textGroup.startAnimation(animation);
			this.activity.textGroup.setVisibility(View.VISIBLE);
		}

		if (this.activity.buttonGroup.getVisibility() != View.VISIBLE) {
			this.activity.buttonGroup.startAnimation(animation);
			this.activity.buttonGroup.setVisibility(View.VISIBLE);
		}

		if ((this.activity.camera.isZoomSupported2())
				&& (this.activity.camera.getZoom() > 1)) {
			if (this.activity.zoomControls.getVisibility() != View.VISIBLE) {
				this.activity.zoomControls.startAnimation(animation);
				this.activity.zoomControls.setVisibility(View.VISIBLE);
			}
		} else {
			this.activity.zoomControls.setVisibility(View.GONE);
		}

		// Removing the pending tick first keeps a single hide timer, so each show restarts the
		// full five seconds.
		this.activity.mainHandler.removeCallbacks(this.activity.tickTask);

		// Hide the controls again after five seconds
		this.activity.mainHandler.postDelayed(this.activity.tickTask,
				5000L);
	}
}
