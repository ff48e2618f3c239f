/*
 * Opens video calling from the function screen, either as a tab or as a separate activity.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

class OpenVideoCallAction implements Action {
    final SimpleFunctionActivity activity;

    OpenVideoCallAction(SimpleFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Outside SimpleMainActivity this starts DialerActivity; inside it, the VideoCall tab is
        // selected so no extra activity is stacked.
        if (this.activity.getParent() == null || !(this.activity.getParent() instanceof SimpleMainActivity)) {
            this.activity.startActivity(new Intent(this.activity, DialerActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        } else {
            ((SimpleMainActivity) this.activity.getParent()).selectTabByTag("VideoCall");
        }
    }
}
