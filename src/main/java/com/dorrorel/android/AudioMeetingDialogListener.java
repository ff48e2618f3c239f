/*
 * Handles a dialog button by dismissing the dialog and then clicking the meeting activity's end
 * button in code, so the end-button logic runs before the activity finishes.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class AudioMeetingDialogListener implements DialogInterface.OnClickListener {
    final AudioMeetingActivity activity;

    AudioMeetingDialogListener(AudioMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.endButton.performClick();
        this.activity.finish();
    }
}
