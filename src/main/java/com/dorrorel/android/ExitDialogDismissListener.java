/*
 * Dismisses the dialog, then ends the call through the conference screen's end-call button and
 * closes that screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class ExitDialogDismissListener implements DialogInterface.OnClickListener {
    final ConferenceMessageReceiver owner;
    
    ExitDialogDismissListener(ConferenceMessageReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // performClick runs the button's click handler at once, before finish is called.
        owner.activity.endCallButton.performClick();
        owner.activity.finish();
    }
}
