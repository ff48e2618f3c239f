/*
 * Opens the contact chooser from the chair screen. It passes the conference details in a Bundle:
 * the account number, an optional password, the activity's conference info string, and the title,
 * time and introduction texts.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class InviteContactsClickListener2 implements View.OnClickListener {
    final ConferenceChairActivity activity;

    InviteContactsClickListener2(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String number = activity.globalData.account.number.toString().trim();
        // The same rule as the start button applies: the password is sent only while passwordCheck
        // is checked, and otherwise an empty string is sent.
        String password = "";
        if (activity.passwordCheck.isChecked()) {
            password = activity.passwordInput.getText().toString().trim();
        }
        Intent intent = new Intent(activity, ContactChooseActivity.class);
        Bundle bundle = new Bundle();
        // These two flags are fixed values here, not read from any screen state.
        bundle.putBoolean("IsVideo", true);
        bundle.putBoolean("IsStart", false);
        bundle.putString("Number", number);
        bundle.putString("Pwd", password);
        bundle.putString("ConferInfo", activity.buildConferInfo());
        bundle.putString("Title", activity.titleText.getText().toString());
        bundle.putString("Time", activity.timeText.getText().toString());
        bundle.putString("Introduce", activity.introText.getText().toString());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
