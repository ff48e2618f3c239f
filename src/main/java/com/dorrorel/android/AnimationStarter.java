/*
 * Starts the loading animation set as the image view's background, but only while the owning
 * monitor is not yet connected.
 */
package com.dorrorel.android;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {
	final MonitorActivity owner;
	AnimationStarter(MonitorActivity aThis) {
		this.owner= aThis;
	}

	@Override
	public void run() {
		if (!owner.connected) {
			owner.loadingAnimation = (AnimationDrawable) owner.imageView.getBackground();
			owner.loadingAnimation.start();
		}
	}
}
