package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class FastAudioScrollUpTouchListener implements View.OnTouchListener {

    final FastAudioMeetingSettingsActivity owner;

    FastAudioScrollUpTouchListener(FastAudioMeetingSettingsActivity fastAudioMeetingSettingsActivity) {
        this.owner = fastAudioMeetingSettingsActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.owner.hasChanges = true;
                return true;
            case 1:
            case 3:
                this.owner.hasChanges = false;
                return true;
            default:
                return false;
        }
    }
}
