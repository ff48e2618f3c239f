package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class FastMonitorScrollDownTouchListener implements View.OnTouchListener {

    final FastMonitorSettingsActivity owner;

    FastMonitorScrollDownTouchListener(FastMonitorSettingsActivity fastMonitorSettingsActivity) {
        this.owner = fastMonitorSettingsActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.owner.closing = true;
                return true;
            case 1:
            case 3:
                this.owner.closing = false;
                return true;
            default:
                return false;
        }
    }
}
