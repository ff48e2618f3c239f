package com.dorrorel.android;

import android.view.View;

class FastAudioFinishClickListener implements View.OnClickListener {

    final FastAudioMeetingSettingsActivity owner;

    FastAudioFinishClickListener(FastAudioMeetingSettingsActivity fastAudioMeetingSettingsActivity) {
        this.owner = fastAudioMeetingSettingsActivity;
    }

    /**
     * Other views close the screen at once; the OK button closes it only when isDismissable()
     * allows it.
     */
    @Override
    public void onClick(View view) {
        if (view != this.owner.okButton || this.owner.isDismissable()) {
            this.owner.finish();
        }
    }
}
