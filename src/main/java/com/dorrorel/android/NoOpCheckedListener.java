/*
 * Checked-change listener for the chair screen whose handler does nothing, so attaching it leaves
 * the activity's state untouched.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ConferenceChairActivity activity;

    NoOpCheckedListener(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        /* no-op */
    }
}
