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
        if (this.activity.getParent() == null || !(this.activity.getParent() instanceof SimpleMainActivity)) {
            this.activity.startActivity(new Intent(this.activity, DialerActivity.class).addFlags(67371008));
        } else {
            ((SimpleMainActivity) this.activity.getParent()).selectTabByTag("VideoCall");
        }
    }
}
