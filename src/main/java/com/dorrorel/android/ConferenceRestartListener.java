/*
 * Zooms the camera out on click, refreshes the zoom controls to match the new zoom, and queues the
 * controls-hide task.
 */
package com.dorrorel.android;

import android.view.View;

class ConferenceRestartListener implements View.OnClickListener
{
	final ConferenceActivity activity;

	ConferenceRestartListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.mainHandler.post(activity.hideBarTask);
		activity.cameraController.zoomOut();
		activity.updateZoomControls();
	}
}
