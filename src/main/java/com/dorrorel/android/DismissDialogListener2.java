/*
 * Dialog button handler for the chair screen. It only dismisses the dialog and reads nothing from
 * the activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final ConferenceChairActivity activity;

    DismissDialogListener2(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
