/*
 * Choice action that opens the missed-call view for the receiver's activity: CallLogActivity when
 * globalData.appMode is 0, and otherwise SimpleMainActivity with Id VideoCall.
 */
package com.dorrorel.android.util;

import android.content.Intent;

import com.dorrorel.android.CallLogActivity;
import com.dorrorel.android.SimpleMainActivity;

class OpenCallLogAction implements Refreshable {

    final ActivityBroadcastReceiver receiver;

    OpenCallLogAction(ActivityBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void refresh() {
        Intent call;
        if (receiver.activity.globalData.appMode == 0) {
            call = new Intent(receiver.activity, CallLogActivity.class);
            call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        } else {
            call = new Intent(receiver.activity, SimpleMainActivity.class);
            call.putExtra("Id", "VideoCall");
            call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }
        // Matches the receiver's missed-calls-only branch; changing one without the other makes
        // the chooser and the direct path open different screens.
        receiver.activity.startActivity(call);
    }
}
