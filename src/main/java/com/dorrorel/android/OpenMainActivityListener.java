/*
 * Returns from the add-contact screen to the app's home screen, picking MainActivity when appMode
 * is 0 and SimpleMainActivity for any other value.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class OpenMainActivityListener implements View.OnClickListener {
    final AddContactActivity activity;

    OpenMainActivityListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        if (activity.globalData.appMode == 0) {
            intent.setClass(activity, MainActivity.class);
        } else {
            intent.setClass(activity, SimpleMainActivity.class);
        }
        // If the chosen home screen is already in the task, CLEAR_TOP brings it forward and
        // removes the screens above it, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }
}
