/*
 * Follows the record toggle's checked state after a user click. Checked sets the chairman flag and
 * broadcasts open video, and unchecked clears the flag and broadcasts close video. The speak
 * toggles set this toggle with setChecked, which does not run this handler.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ConferenceVideoToggleListener implements View.OnClickListener {

    final ConferenceActivity activity;

    ConferenceVideoToggleListener(ConferenceActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        boolean isChecked = activity.recordButtonToggle.isChecked();
        activity.mainHandler.post(activity.hideBarTask);
        if (isChecked) {
            activity.isChairman = true;
            activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.openvideo"));
        } else {
            activity.isChairman = false;
            activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.closevideo"));
        }
    }
}
