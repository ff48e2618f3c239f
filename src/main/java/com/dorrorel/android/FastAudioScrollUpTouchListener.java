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
        // Consuming DOWN is what makes Android deliver the later UP or CANCEL to this listener.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.owner.scrollUpHeld = true;
                return true;
            // CANCEL also clears the flag, so scrolling does not stick when the gesture is taken
            // away.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.owner.scrollUpHeld = false;
                return true;
            default:
                return false;
        }
    }
}
