/*
 * Dialog button handler for the join screen. It only dismisses the dialog and leaves the
 * activity's fields unchanged.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class JoinCancelListener implements DialogInterface.OnClickListener {
    final ConferenceJoinActivity activity;

    JoinCancelListener(ConferenceJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
