/*
 * Takes the camera view out of its parent and adds it back at index zero with media overlay turned
 * off; a view with no parent is left alone.
 */
package com.dorrorel.android;

import android.view.ViewGroup;

class SurfaceRaiseRunnable2 implements Runnable
{
	final ConferenceActivity activity;
	
	SurfaceRaiseRunnable2(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		ViewGroup vg = (ViewGroup)activity.cameraView.getParent();
		if(vg != null)
		{
			vg.removeView(activity.cameraView);
			activity.cameraView.setZOrderMediaOverlay(false);
			vg.addView(activity.cameraView, 0);
		}
	}
}
