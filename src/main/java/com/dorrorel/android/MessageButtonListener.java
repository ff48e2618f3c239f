/*
 * Opens the message screen for the activity's selected number, then dismisses the popup window.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class MessageButtonListener implements View.OnClickListener {

    final CallLogActivity activity;

    MessageButtonListener(CallLogActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        // Clear-top reuses an existing message screen in the task. The number goes in the "Number"
        // extra, which may be null if nothing is selected.
        activity.startActivity((new Intent(activity, MessageActivity.class))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("Number", activity.selectedNumber));
        activity.popupWindow.dismiss();
    }
}
