/*
 * Grid action that finishes the settings grid activity it was built for.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Action;

class FinishActivityAction implements Action {
    final SettingsGridActivity activity;

    FinishActivityAction(SettingsGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.finish();
    }
}
