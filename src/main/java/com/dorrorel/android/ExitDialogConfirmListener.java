/*
 * Dismisses the dialog, then ends the call through the conference screen's end-call button and
 * closes that screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    final ConferenceMessageReceiver owner;
    
    ExitDialogConfirmListener(ConferenceMessageReceiver owner) {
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
