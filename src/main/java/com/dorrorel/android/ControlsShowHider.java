/*
 * Shows or hides the monitor controls according to the owner's connected flag. Before a
 * connection, the text group, snapshot button and zoom controls are hidden at once with no
 * animation. Once connected, it shows the snapshot button, fades in the text and button groups,
 * and fades in zoom controls only when the owner's finished flag is set.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrorel.android.phonecall.R;

class ControlsShowHider implements Runnable {
	final MonitorActivity owner;
	ControlsShowHider(MonitorActivity aThis) {
		this.owner= aThis;
	}

	@Override
	public void run() {
		Animation a;
		if (!owner.connected) {
			if (owner.textGroup.getVisibility() != View.GONE) {
				owner.textGroup.setVisibility(View.GONE);
			}
			if (owner.snapshotButton.getVisibility() != View.GONE) {
				owner.snapshotButton.setVisibility(View.GONE);
			}
			if (owner.zoomControls.getVisibility() != View.GONE) {
				owner.zoomControls.setVisibility(View.GONE);
			}
		} else {
			if (owner.snapshotButton.getVisibility() != View.VISIBLE) {
				owner.snapshotButton.setVisibility(View.VISIBLE);
			}

			a = AnimationUtils.loadAnimation(owner, R.anim.fade_in);

			if (owner.textGroup.getVisibility() != View.VISIBLE) {
				owner.textGroup.startAnimation(a);
				owner.textGroup.setVisibility(View.VISIBLE);
			}
			if (owner.buttonGroup.getVisibility() != View.VISIBLE) {
				owner.buttonGroup.startAnimation(a);
				owner.buttonGroup.setVisibility(View.VISIBLE);
			}
			if (owner.finished && owner.zoomControls.getVisibility() != View.VISIBLE) {
				owner.zoomControls.startAnimation(a);
				owner.zoomControls.setVisibility(View.VISIBLE);
			}

			// Removing before posting leaves a single pending showTask, so each run restarts the
			// 5000 ms delay instead of stacking callbacks.
			owner.handler.removeCallbacks(owner.showTask);
			owner.handler.postDelayed(owner.showTask, 5000);
		}
	}

}
