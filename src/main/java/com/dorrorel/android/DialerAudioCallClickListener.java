/*
 * Audio-call button in the dialer's function popup. It broadcasts a call-log call for the pending
 * number with Audio set to true, limited to this app's package, then dismisses the popup.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class DialerAudioCallClickListener implements View.OnClickListener {
    final DialerActivity activity;

    DialerAudioCallClickListener(DialerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.calllog.call")
                .setPackage(activity.getPackageName())
                .putExtra("Number", activity.pendingNumber)
                .putExtra("Audio", true));
        activity.functionPopup.dismiss();
    }
}
