package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class DefaultSettingsPickCountryClickListener implements View.OnClickListener {
    final DefaultSettingsActivity activity;

    DefaultSettingsPickCountryClickListener(DefaultSettingsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CountryPickerActivity.class).addFlags(262144), 2);
	}
}
