/*
 * Home button handler on the call-log screen that returns to the main screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class CallLogHomeListener implements View.OnClickListener {

    final CallLogActivity activity;

    CallLogHomeListener(CallLogActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        Intent intentForward = new Intent();
        // Only app mode 0 navigates, and in any other mode the click is ignored. Clear-top closes
        // the screens above an existing main screen.
        if (activity.globalData.appMode == 0) {
            intentForward.setClass(activity, MainActivity.class);
            intentForward.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivity(intentForward);
        }
    }
}
