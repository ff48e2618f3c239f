/*
 * Opens the monitor screen for the activity's pendingNumber, then closes the function popup.
 * CLEAR_TOP reuses a copy already in the task, and NO_USER_ACTION suppresses the dialer's
 * onUserLeaveHint.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class MonitorClickListener implements View.OnClickListener {

    /* package */ MonitorClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        /* Start "MONITOR" activity, for pending contact.
         */
        activity.startActivity(new Intent(activity, MonitorMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("Number", activity.pendingNumber));
        activity.functionPopup.dismiss();
    }

    final DialerActivity activity;

}
