/*
 * Handles the audio speak toggle on the conference screen by setting shared flags on the activity
 * and broadcasting start or stop messages. Turning it on unchecks the video toggle and clears
 * videoSpeaking, so that only one speak mode is active.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.Logger;

class ConferenceAudioToggleListener implements View.OnClickListener {

    final ConferenceActivity activity;

    ConferenceAudioToggleListener(ConferenceActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        boolean isChecked = activity.audioSpeakToggle.isChecked();
        // Audio speaking clears the chairman flag whichever way the toggle goes.
        activity.isChairman = false;
        activity.mainHandler.post(activity.hideBarTask);
        if (isChecked) {
            activity.speaking = true;

            // In both branches the record toggle is enabled and checked. Calling setChecked does
            // not fire that toggle's click handler, so no open-video broadcast follows.
            activity.recordButtonToggle.setEnabled(true);
            activity.recordButtonToggle.setChecked(true);

            activity.videoSpeakToggle.setChecked(false);
            activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Monitor.test"));
            activity.videoSpeaking = false;

        } else {
            activity.speaking = false;

            activity.recordButtonToggle.setEnabled(true);
            activity.recordButtonToggle.setChecked(true);

            // When the screen was opened as chairman, allow speak is broadcast before stop speak.
            if (activity.getIntent().getBooleanExtra("IsChairman", false)) {
                activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.allowspeak"));
                Logger.info("CONFERENCE", "isChairman audio stopspeak......");
            }
            activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.stopspeak"));
        }
    }
}
