/*
 * Starts the loading animation that is the image view's background while the surface is not yet
 * ready, and logs surfaceReady either way; the background must be an AnimationDrawable for the
 * cast to work.
 */
package com.dorrorel.android;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;

class StartAnimationRunnable implements Runnable
{
	final ConferenceActivity activity;
	
	StartAnimationRunnable(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (!this.activity.surfaceReady)
		{
			Log.i("IsStart", String.valueOf(this.activity.surfaceReady));
			activity.loadingAnimation = ((AnimationDrawable)this.activity.imageView.getBackground());
			activity.loadingAnimation.start();
		}
		Log.i("CONFERENCE", String.valueOf(this.activity.surfaceReady));
	}
}
