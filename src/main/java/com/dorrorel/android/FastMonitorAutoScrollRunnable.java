package com.dorrorel.android;

class FastMonitorAutoScrollRunnable implements Runnable {

    final FastMonitorSettingsActivity owner;

    FastMonitorAutoScrollRunnable(FastMonitorSettingsActivity fastMonitorSettingsActivity) {
        this.owner = fastMonitorSettingsActivity;
    }

    @Override
    public void run() {
        // Reposts itself every 100 ms until removed from the handler; up wins if both flags are
        // set, 10 px per tick.
        if (this.owner.scrollUpHeld) {
            this.owner.scrollView.scrollBy(0, -10);
        } else if (this.owner.scrollDownHeld) {
            this.owner.scrollView.scrollBy(0, 10);
        }
        this.owner.scrollHandler.postDelayed(this, 100);
    }
}
