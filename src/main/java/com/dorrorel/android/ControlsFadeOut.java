/*
 * Hides the monitor's text group, button group and zoom controls with one shared fade-out
 * animation. A view is animated and set to GONE only when it is not already gone, so repeated runs
 * do not replay the fade on hidden views.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrorel.android.phonecall.R;

class ControlsFadeOut implements Runnable {
	final MonitorActivity owner;
	ControlsFadeOut(MonitorActivity aThis) {
		this.owner= aThis;
	}

    @Override
    public void run() {
		Animation a = AnimationUtils.loadAnimation(owner, R.anim.fade_out);

		if (owner.textGroup.getVisibility() != View.GONE) {
			owner.textGroup.startAnimation(a);
			owner.textGroup.setVisibility(View.GONE);
		}
		if (owner.buttonGroup.getVisibility() != View.GONE) {
			owner.buttonGroup.startAnimation(a);
			owner.buttonGroup.setVisibility(View.GONE);
		}
		if (owner.zoomControls.getVisibility() != View.GONE) {
			owner.zoomControls.startAnimation(a);
			owner.zoomControls.setVisibility(View.GONE);
		}
    }

}
