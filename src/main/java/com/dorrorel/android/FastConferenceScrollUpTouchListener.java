package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class FastConferenceScrollUpTouchListener implements View.OnTouchListener {

    final FastConferenceSettingsActivity owner;

    FastConferenceScrollUpTouchListener(FastConferenceSettingsActivity fastConferenceSettingsActivity) {
        this.owner = fastConferenceSettingsActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Consuming DOWN is what makes Android deliver the later UP or CANCEL to this
            // listener.
            case MotionEvent.ACTION_DOWN:
                this.owner.scrollUpHeld = true;
                return true;
            case MotionEvent.ACTION_UP:
            // CANCEL also clears the flag, so scrolling does not stick when the gesture is taken
            // away.
            case MotionEvent.ACTION_CANCEL:
                this.owner.scrollUpHeld = false;
                return true;
            default:
                return false;
        }
    }
}
