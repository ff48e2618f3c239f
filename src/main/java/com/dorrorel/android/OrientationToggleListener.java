/*
 * Flips the requested screen orientation between landscape and portrait on click, choosing the
 * opposite of orientationState, and closes any open settings popup.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleListener implements View.OnClickListener {
	final PhonecallActivity activity;

	OrientationToggleListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		if (activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		if (activity.settingsPopup != null
				&& activity.settingsPopup.isShowing()) {
			activity.settingsPopup.dismiss();
			// Clearing the reference makes PopupToggleListener treat the popup as closed and build
			// a new one on its next click.
			activity.settingsPopup = null;
		}
	}
};
