package com.dorrorel.android;

import android.content.DialogInterface;

class FastMonitorCustomNumberCancelListener implements DialogInterface.OnClickListener {

    final FastMonitorCustomNumberAction owner;

    FastMonitorCustomNumberCancelListener(FastMonitorCustomNumberAction fastMonitorCustomNumberAction) {
        this.owner = fastMonitorCustomNumberAction;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses only; the slot keeps what it showed before the dialog opened.
        dialogInterface.dismiss();
    }
}
