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
            case 0:
                this.owner.dirty = true;
                return true;
            case 1:
            case 3:
                this.owner.dirty = false;
                return true;
            default:
                return false;
        }
    }
}
