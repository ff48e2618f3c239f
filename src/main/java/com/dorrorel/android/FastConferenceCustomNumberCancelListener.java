package com.dorrorel.android;

import android.content.DialogInterface;

class FastConferenceCustomNumberCancelListener implements DialogInterface.OnClickListener {

    final FastConferenceCustomNumberAction owner;

    FastConferenceCustomNumberCancelListener(FastConferenceCustomNumberAction fastConferenceCustomNumberAction) {
        this.owner = fastConferenceCustomNumberAction;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses only; the slot keeps whatever it showed before the dialog opened.
        dialogInterface.dismiss();
    }
}
