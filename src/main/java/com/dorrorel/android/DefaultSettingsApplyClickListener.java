/*
 * Apply button on the default-settings screen. Its click only calls the activity's
 * isDismissable(), just like the reset and update buttons.
 */
package com.dorrorel.android;

import android.view.View;

class DefaultSettingsApplyClickListener implements View.OnClickListener {
    final DefaultSettingsActivity activity;

    DefaultSettingsApplyClickListener(DefaultSettingsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {
		activity.isDismissable();
	}

}
