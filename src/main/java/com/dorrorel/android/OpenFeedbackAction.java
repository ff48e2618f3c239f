package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

class OpenFeedbackAction implements Action {
    final SimpleFunctionActivity activity;

    OpenFeedbackAction(SimpleFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.startActivity(new Intent(this.activity, FeedbackActivity.class).addFlags(67371008));
    }
}
