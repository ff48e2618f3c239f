package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class FastConferenceScrollDownTouchListener implements View.OnTouchListener {

    final FastConferenceSettingsActivity owner;

    FastConferenceScrollDownTouchListener(FastConferenceSettingsActivity fastConferenceSettingsActivity) {
        this.owner = fastConferenceSettingsActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.owner.busy = true;
                return true;
            case 1:
            case 3:
                this.owner.busy = false;
                return true;
            default:
                return false;
        }
    }
}
