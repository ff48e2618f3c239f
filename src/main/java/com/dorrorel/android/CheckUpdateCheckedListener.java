/*
 * Runs the update check again each time the attached button's checked state changes, in either
 * direction. The new checked value is not passed on.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class CheckUpdateCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CheckUpdateActivity activity;

    CheckUpdateCheckedListener(CheckUpdateActivity activity) { this.activity = activity; }

    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.checkUpdate();
    }
}
