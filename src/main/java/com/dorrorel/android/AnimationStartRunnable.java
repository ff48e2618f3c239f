/*
 * Starts the frame animation set as the activity's image view background, but only while the
 * surface is not visible, and keeps it on the activity.
 */
package com.dorrorel.android;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
	final PhonecallActivity activity;

	AnimationStartRunnable(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.surfaceVisible) {
			activity.animation = (AnimationDrawable) activity.imageView
					.getBackground();
			activity.animation.start();
		}
	}
};
