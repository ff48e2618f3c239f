/*
 * Opens the country picker for a result with request code 2. The picked Code and Text extras then
 * reach the settings activity's onActivityResult under that code.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class DefaultSettingsPickCountryClickListener implements View.OnClickListener {
    final DefaultSettingsActivity activity;

    DefaultSettingsPickCountryClickListener(DefaultSettingsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CountryPickerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 2);
	}
}
