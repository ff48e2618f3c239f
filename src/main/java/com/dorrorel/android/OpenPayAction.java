package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

/**
 * Function action that starts PayActivity with the same CLEAR_TOP and NO_USER_ACTION flags as the
 * other function screen launchers.
 */
class OpenPayAction implements Action {
    final SimpleFunctionActivity activity;

    OpenPayAction(SimpleFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.startActivity(new Intent(this.activity, PayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }
}
