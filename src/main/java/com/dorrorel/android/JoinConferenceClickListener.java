/*
 * Joins a conference with the number and password typed on the join screen, adding a country
 * prefix to the number when needed.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.PhoneUtils;

class JoinConferenceClickListener implements View.OnClickListener {
    final ConferenceJoinActivity activity;

    JoinConferenceClickListener(ConferenceJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String number;
        String countryCode = activity.countryCodeInput.getText().toString().trim();
        number = activity.numberInput.getText().toString().trim();
        String pwd = activity.passwordInput.getText().toString().trim();
        // In mobile mode the picked code is always combined with the number. Otherwise the 86
        // prefix is added only when the app's countryCode is 86 and the number is valid for it,
        // and other input is sent as typed.
        if (activity.mobileMode) {
            number = PhoneUtils.buildCountryKey(countryCode, number);
        } else if ("86".equals(activity.globalData.countryCode) && PhoneUtils.isValidPhoneNumber("86", number)) {
            number = PhoneUtils.buildCountryKey("86", number);
        }
        activity.joinConference(number, pwd, 1);
    }
}
