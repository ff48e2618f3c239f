/*
 * Zooms the camera in on click, refreshes the zoom controls to match the new zoom, and queues the
 * controls-hide task.
 */
package com.dorrorel.android;

import android.view.View;

class ConferenceRefreshListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceRefreshListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.mainHandler.post(activity.hideBarTask);
		activity.cameraController.zoomIn();
		activity.updateZoomControls();
	}
}
