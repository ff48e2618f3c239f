package com.dorrorel.android;

import android.view.View;

class FastMonitorFinishClickListener implements View.OnClickListener {

    final FastMonitorSettingsActivity owner;

    FastMonitorFinishClickListener(FastMonitorSettingsActivity fastMonitorSettingsActivity) {
        this.owner = fastMonitorSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        // Other views close the screen at once; the OK button closes it only when isDismissable()
        // allows it.
        if (view != this.owner.okButton || this.owner.isDismissable()) {
            this.owner.finish();
        }
    }
}
