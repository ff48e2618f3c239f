/*
 * Reset button on the default-settings screen. Its click only calls the activity's
 * isDismissable(), just like the apply and update buttons.
 */
package com.dorrorel.android;

import android.view.View;

class DefaultSettingsResetClickListener implements View.OnClickListener {
    final DefaultSettingsActivity activity;

    DefaultSettingsResetClickListener(DefaultSettingsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {
		activity.isDismissable();
	}
}
