/*
 * Opens the country picker for a result, which returns to the activity's onActivityResult tagged
 * with request code 2.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class OpenCountryPickerListener implements View.OnClickListener {
	final LoginCtActivity activity;
	OpenCountryPickerListener(LoginCtActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
    	Intent intent = new Intent(activity, CountryPickerActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivityForResult(intent, 2);
    }
}
