/*
 * Function action that opens SimpleSettingListActivity.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Action;

class OpenSettingListAction implements Action {
    final SimpleFunctionActivity activity;

    OpenSettingListAction(SimpleFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.startActivity(new Intent(this.activity, SimpleSettingListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        // Must run after startActivity to replace the default transition, sliding the new screen
        // in from the right and the current one out to the left.
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
