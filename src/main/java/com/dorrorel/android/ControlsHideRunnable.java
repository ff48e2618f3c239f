/*
 * Hides the conference overlay by fading out each control group that is still shown and setting it
 * GONE, with one fade-out animation loaded per run and shared by all groups. buttonGroup1 is kept
 * VISIBLE while chairmanFlag is set, so the panel toggled on by the panel listener survives this
 * task. Zoom controls are faded out only when zoom is supported, zoom exceeds zero, speaker mode
 * is on and preview runs; otherwise they are set GONE without animation. ControlsShowRunnable is
 * its counterpart.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrorel.android.phonecall.R;

class ControlsHideRunnable implements Runnable
{
	final ConferenceActivity activity;
	
	ControlsHideRunnable(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
		// Checking for GONE first means a group that is already hidden is not animated a second
		// time.
		if (activity.textGroup.getVisibility() != View.GONE)
		{
			activity.textGroup.startAnimation(animation);
    		activity.textGroup.setVisibility(View.GONE);
		}
		if (activity.buttonGroup.getVisibility() != View.GONE)
		{
			activity.buttonGroup.startAnimation(animation);
    		activity.buttonGroup.setVisibility(View.GONE);
		}
		if(activity.chairmanFlag)
		{
    		activity.buttonGroup1.setVisibility(View.VISIBLE);
		}
		else if (activity.buttonGroup1.getVisibility() != View.GONE)
		{
			activity.buttonGroup1.startAnimation(animation);
    		activity.buttonGroup1.setVisibility(View.GONE);
		}
		if (activity.buttonGroup2.getVisibility() != View.GONE)
		{
			activity.buttonGroup2.startAnimation(animation);
			activity.buttonGroup2.setVisibility(View.GONE);
		}
		if (activity.buttonGroup3.getVisibility() != View.GONE)
		{
			activity.buttonGroup3.startAnimation(animation);
			activity.buttonGroup3.setVisibility(View.GONE);
		}
		if (activity.buttonGroup4.getVisibility() != View.GONE)
		{
			activity.buttonGroup4.startAnimation(animation);
			activity.buttonGroup4.setVisibility(View.GONE);
		}
		if (activity.popupLayout.getVisibility() != View.GONE)
		{
			activity.popupLayout.startAnimation(animation);
			activity.popupLayout.setVisibility(View.GONE);
		}
		if ((activity.cameraController.isZoomSupported2()) && (activity.cameraController.getZoom() > 0) && (this.activity.speakerMode) && (activity.previewRunning))
		{
			if (activity.zoomControls.getVisibility() != View.GONE)
			{
				activity.zoomControls.startAnimation(animation);
				activity.zoomControls.setVisibility(View.GONE);
			}
		}
		else
		{
			activity.zoomControls.setVisibility(View.GONE);
		}
		
	}
}
