/*
 * Shows the conference overlay only once surfaceReady is true; before that it just keeps the
 * snapshot button GONE and leaves everything else alone. When ready it shows the snapshot button
 * and fades in each hidden group, setting buttonGroup1 VISIBLE directly while chairmanFlag is set
 * and keeping buttonGroup4 GONE while panelHidden is true. Zoom controls need the same conditions
 * as in ControlsHideRunnable plus landscape orientation.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrorel.android.phonecall.R;

class ControlsShowRunnable implements Runnable
{
	final ConferenceActivity activity;
	
	ControlsShowRunnable(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// This branch returns without touching refreshTask, so an earlier post of it stays queued
		// and no new one is added.
		if (!activity.surfaceReady)
		{
			if (activity.snapshotButton.getVisibility() != View.GONE)
			{
				activity.snapshotButton.setVisibility(View.GONE);
			}
		}
		else
		{
			if (activity.snapshotButton.getVisibility() != View.VISIBLE)
			{
				activity.snapshotButton.setVisibility(View.VISIBLE);
			}
			
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
			if (activity.textGroup.getVisibility() != View.VISIBLE)
			{
				activity.textGroup.startAnimation(animation);
				activity.textGroup.setVisibility(View.VISIBLE);
			}
			if (activity.buttonGroup.getVisibility() != View.VISIBLE)
			{
				activity.buttonGroup.startAnimation(animation);
				activity.buttonGroup.setVisibility(View.VISIBLE);
			}
			
			if (activity.chairmanFlag)
			{
				activity.buttonGroup1.setVisibility(View.VISIBLE);
			}
			else if (activity.buttonGroup1.getVisibility() != View.VISIBLE)
			{
				activity.buttonGroup1.startAnimation(animation);
				activity.buttonGroup1.setVisibility(View.VISIBLE);
			}
			
			if (activity.buttonGroup2.getVisibility() != View.VISIBLE)
			{
				activity.buttonGroup2.startAnimation(animation);
				activity.buttonGroup2.setVisibility(View.VISIBLE);
			}
			if (activity.buttonGroup3.getVisibility() != View.VISIBLE)
			{
				activity.buttonGroup3.startAnimation(animation);
				activity.buttonGroup3.setVisibility(View.VISIBLE);
			}
			if (!activity.panelHidden)
			{
				if (activity.buttonGroup4.getVisibility() != View.VISIBLE)
				{
					activity.buttonGroup4.startAnimation(animation);
					activity.buttonGroup4.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				activity.buttonGroup4.setVisibility(View.GONE);
			}
			
			if (activity.popupLayout.getVisibility() != View.VISIBLE)
			{
				activity.popupLayout.startAnimation(animation);
				activity.popupLayout.setVisibility(View.VISIBLE);
			}
			
			// The extra landscape check means zoom controls never appear in portrait, even with
			// zoom above zero.
			if ((activity.cameraController.isZoomSupported2()) && (activity.cameraController.getZoom() > 0) && (activity.speakerMode) && (activity.previewRunning) && (activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE))
			{
				if (activity.zoomControls.getVisibility() != View.VISIBLE)
				{
					activity.zoomControls.startAnimation(animation);
					activity.zoomControls.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				activity.zoomControls.setVisibility(View.GONE);
			}
			// Removing before posting keeps repeated shows from stacking; two shows one second
			// apart leave one refreshTask, due five seconds after the second.
			activity.mainHandler.removeCallbacks(activity.refreshTask);
			activity.mainHandler.postDelayed(activity.refreshTask, 5000);
		}
	}
}
