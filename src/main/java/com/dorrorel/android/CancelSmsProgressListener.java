package com.dorrorel.android;

import android.content.DialogInterface;

class CancelSmsProgressListener implements DialogInterface.OnClickListener {
    final ConfirmSendSmsListener owner;

    CancelSmsProgressListener(ConfirmSendSmsListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.owner.activity.logoutDialog = null;
        dialog.cancel();
    }
}
