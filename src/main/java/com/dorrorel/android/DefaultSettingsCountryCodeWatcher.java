/*
 * Keeps the country button label in step with the code typed into a field. After each change, it
 * looks up the whole text in the map that registerStatusReceiver() returns and shows the value
 * found, or an invalid-code message.
 */
package com.dorrorel.android;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrorel.android.phonecall.R;

class DefaultSettingsCountryCodeWatcher implements TextWatcher {
    final DefaultSettingsActivity activity;

    DefaultSettingsCountryCodeWatcher(DefaultSettingsActivity activity) {
        this.activity = activity;
    }

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// While the activity's updatingCountry flag is set, edits leave the label alone.
		if (!activity.updatingCountry) {
			String countryCode;
			countryCode = (String) activity.registerStatusReceiver().get(s.toString());
			if (countryCode == null) {
				activity.countryButton.setText(R.string.EditTextInvalidCountryCode);
			} else {
				activity.countryButton.setText(countryCode);
			}
		}
	}

}
