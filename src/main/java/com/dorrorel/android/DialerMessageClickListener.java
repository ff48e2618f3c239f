/*
 * Message button in the dialer's function popup. It opens the message screen for the pending
 * number, closing any screens above an existing one in the task, then dismisses the popup.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class DialerMessageClickListener implements View.OnClickListener {
    final DialerActivity activity;

    DialerMessageClickListener(DialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MessageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("Number", activity.pendingNumber));
        activity.functionPopup.dismiss();
    }
}
