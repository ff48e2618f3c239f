/*
 * Grid action that opens the address stored in the UriHelp string with a VIEW intent; NEW_TASK
 * lets the handling app run in its own task.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Action;

class OpenHelpAction implements Action {
    final SettingsGridActivity activity;

    OpenHelpAction(SettingsGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getString(R.string.UriHelp))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
