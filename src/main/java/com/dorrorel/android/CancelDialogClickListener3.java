package com.dorrorel.android;

import android.content.DialogInterface;

class CancelDialogClickListener3 implements DialogInterface.OnClickListener {
    final SendVerifySmsClickListener owner;

    CancelDialogClickListener3(SendVerifySmsClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
