/*
 * Handles the video speak toggle on the conference screen. Turning it on sets speaking,
 * videoSpeaking and chairman, unchecks the audio toggle, starts frame drawing through frameTask,
 * and broadcasts the monitor test message. Turning it off clears speaking and chairman and sends
 * stop speak, then allow speak when the screen was opened as chairman.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.Logger;

class ConferenceMonitorToggleListener implements View.OnClickListener {

    final ConferenceActivity activity;

    ConferenceMonitorToggleListener(ConferenceActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        boolean isChecked = activity.videoSpeakToggle.isChecked();
        activity.mainHandler.post(activity.hideBarTask);
        if (isChecked) {
            activity.speaking = true;
            activity.isChairman = true;

            // The record toggle is enabled and checked in both branches. setChecked does not fire
            // that toggle's click handler.
            activity.recordButtonToggle.setEnabled(true);
            activity.recordButtonToggle.setChecked(true);

            activity.audioSpeakToggle.setChecked(false);
            activity.videoSpeaking = true;
            activity.mainHandler.post(activity.frameTask);
            activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Monitor.test"));
        } else {
            activity.speaking = false;
            activity.isChairman = false;

            activity.recordButtonToggle.setEnabled(true);
            activity.recordButtonToggle.setChecked(true);

            // The order here is the reverse of the audio toggle's: stop speak goes first and allow
            // speak follows.
            activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.stopspeak"));
            if (activity.getIntent().getBooleanExtra("IsChairman", false)) {
                activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.allowspeak"));
                Logger.info("CONFERENCE", "isChairman video stopspeak......");
            }
            Logger.info("CONFERENCE", "isvideo stopspeak......");
        }
    }
}
