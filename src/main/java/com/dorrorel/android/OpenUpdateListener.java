/*
 * Opens the update screen from the update-check screen. If an update screen is already in the
 * task, the screens above it are closed.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class OpenUpdateListener implements View.OnClickListener {

    final CheckUpdateActivity activity;

    OpenUpdateListener(CheckUpdateActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        Intent intent = new Intent(activity, UpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }
}
