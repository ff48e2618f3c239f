/*
 * Text watcher on the country code field: on each change it looks the typed code up in the
 * activity's country map and shows the matched name, or an invalid-code message when nothing
 * matches.
 */
package com.dorrorel.android;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrorel.android.phonecall.R;

class CountryCodeWatcher implements TextWatcher {
	final LoginCtActivity activity;
	CountryCodeWatcher(LoginCtActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// While the activity's flag is set, edits leave the name text as it is.
		if (activity.ignoreCodeChange) {
			return;
		}
		
		// Show the country name for the typed code
		String code = (String) activity.getCountryMap().get(s.toString());
		if (code == null) {
			activity.countryNameText.setText(R.string.EditTextInvalidCountryCode);
		} else {
			activity.countryNameText.setText(code); 
		}
	}
}
