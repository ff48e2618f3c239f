/*
 * Click listener that starts NetworkUnavailableActivity from its activity, with CLEAR_TOP closing
 * any activities above an existing instance of that screen.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.NetworkUnavailableActivity;

class NetworkClickListener implements View.OnClickListener {

    final BaseActivity activity;

    NetworkClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                NetworkUnavailableActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }
}
