/*
 * Opens the multicast screen for the activity's pendingNumber with "Join" set to true, then closes
 * the function popup. It uses the same CLEAR_TOP and NO_USER_ACTION flags as the other popup
 * actions.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class MulticastClickListener implements View.OnClickListener {

    /* package */ MulticastClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        /* Start "MULTICAST" activity, for pending contact.
         */
        activity.startActivity(new Intent(activity, MulticastMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("Join", true)
                .putExtra("Number", activity.pendingNumber));
        activity.functionPopup.dismiss();
    }

    final DialerActivity activity;

}
