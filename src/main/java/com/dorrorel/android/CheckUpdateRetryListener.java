/*
 * Retry button handler that runs the update check again, the same call the checked-change listener
 * makes.
 */
package com.dorrorel.android;

import android.view.View;

class CheckUpdateRetryListener implements View.OnClickListener {

    final CheckUpdateActivity activity;

    CheckUpdateRetryListener(CheckUpdateActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        activity.checkUpdate();
    }
}
