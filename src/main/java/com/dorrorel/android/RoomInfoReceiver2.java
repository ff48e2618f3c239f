/*
 * Fills the chair screen from a room-info broadcast by setting the title, password and
 * introduction fields and enabling the start button.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RoomInfoReceiver2 extends BroadcastReceiver {
    final ConferenceChairActivity activity;

    public RoomInfoReceiver2(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // Any other action is ignored.
        if (action.equals("com.dorrorel.android.phonecall.msg.Office.roominfo")) {
            activity.roomInfo = extras.getStringArray("Info");
            // Info is read by position (0 title, 1 password, 2 introduction), so it needs at least
            // three entries. A missing array still sets roomInfo to null, but leaves the fields
            // and the start button unchanged.
            if (activity.roomInfo != null) {
                activity.titleText.setText(activity.roomInfo[0]);
                activity.passwordInput.setText(activity.roomInfo[1]);
                activity.introText.setText(activity.roomInfo[2]);
                activity.startButton.setEnabled(true);
            }
        }
    }
}
