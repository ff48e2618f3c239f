/*
 * On click, clears any preferred-activity choices recorded for this app's own package, using the
 * package manager.
 */
package com.dorrorel.android;

import android.view.View;

class DefaultSettingsClearDefaultsClickListener implements View.OnClickListener {
    final DefaultSettingsActivity activity;

    DefaultSettingsClearDefaultsClickListener(DefaultSettingsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {
		activity.getPackageManager().clearPackagePreferredActivities(activity.getPackageName());
	}

}
