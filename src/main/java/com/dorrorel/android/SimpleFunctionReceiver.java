/*
 * Receiver for the function screen. A free-mode update rebuilds its listeners and carries the
 * saved state across the rebuild. A title update refreshes the list adapter if one exists.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SimpleFunctionReceiver extends BroadcastReceiver {
    final SimpleFunctionActivity activity;

    public SimpleFunctionReceiver(SimpleFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.dorrorel.android.phonecall.msg.freemode.update")) {
            // Rebuild the views while keeping their saved state
            Bundle state = this.activity.getInstanceState();
            activity.initListeners();
            this.activity.restoreState(state);
        } else if (action.equals("com.dorrorel.android.phonecall.msg.title.update") && this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
