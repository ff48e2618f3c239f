/*
 * Opens the file-send screen for the activity's pendingNumber, then closes the function popup.
 * CLEAR_TOP reuses a copy already in the task, and NO_USER_ACTION suppresses the dialer's
 * onUserLeaveHint.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class FileSendClickListener implements View.OnClickListener {

    /* package */ FileSendClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        /* Start "FILE SEND" activity, for pending contact.
         */
        activity.startActivity(new Intent(activity, FileSendActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("Number", activity.pendingNumber));
        activity.functionPopup.dismiss();
    }

    final DialerActivity activity;

}
