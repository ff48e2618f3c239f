/*
 * Update button on the default-settings screen. Its click only calls the activity's
 * isDismissable(), just like the apply and reset buttons.
 */
package com.dorrorel.android;

import android.view.View;

class DefaultSettingsUpdateClickListener implements View.OnClickListener {
    final DefaultSettingsActivity activity;

    DefaultSettingsUpdateClickListener(DefaultSettingsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {
		activity.isDismissable();
	}
}
