package com.dorrorel.android;

class FastConferenceAutoScrollRunnable implements Runnable {

    final FastConferenceSettingsActivity owner;

    FastConferenceAutoScrollRunnable(FastConferenceSettingsActivity fastConferenceSettingsActivity) {
        this.owner = fastConferenceSettingsActivity;
    }

    @Override
    public void run() {
        if (this.owner.dirty) {
            this.owner.scrollView.scrollBy(0, -10);
        } else if (this.owner.busy) {
            this.owner.scrollView.scrollBy(0, 10);
        }
        this.owner.handler.postDelayed(this, 100);
    }
}
