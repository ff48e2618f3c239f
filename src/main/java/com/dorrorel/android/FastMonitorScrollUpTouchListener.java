package com.dorrorel.android;

import android.view.MotionEvent;
import android.view.View;

class FastMonitorScrollUpTouchListener implements View.OnTouchListener {

    final FastMonitorSettingsActivity owner;

    FastMonitorScrollUpTouchListener(FastMonitorSettingsActivity fastMonitorSettingsActivity) {
        this.owner = fastMonitorSettingsActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.owner.scrollingActive = true;
                return true;
            case 1:
            case 3:
                this.owner.scrollingActive = false;
                return true;
            default:
                return false;
        }
    }
}
