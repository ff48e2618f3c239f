/*
 * Starts a conference from the chair screen on click by collecting the account number, an optional
 * password and a transport IP, logging the IP and passing them to startConference.
 */
package com.dorrorel.android;

import android.util.Log;
import android.view.View;

class ChairStartClickListener implements View.OnClickListener {
    final ConferenceChairActivity activity;

    ChairStartClickListener(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String number = activity.globalData.account.number.toString().trim();
        // The password stays empty unless passwordCheck is checked, even when the field holds
        // text.
        String password = "";
        if (activity.passwordCheck.isChecked()) {
            password = activity.passwordInput.getText().toString().trim();
        }
        String transIp;
        // A checked custom IP box overrides selectedIp, the spinner choice that
        // RoomSelectionListener stores.
        if (activity.customIpCheck.isChecked()) {
            transIp = activity.customIpInput.getText().toString().trim();
        } else {
            transIp = activity.selectedIp;
        }
        Log.i("CONFERENCECHAIR", "transip=" + transIp);
        activity.startConference(number, password, transIp, 1);
    }
}
