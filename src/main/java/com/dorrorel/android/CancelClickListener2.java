package com.dorrorel.android;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final LoginViboActivity activity;

    CancelClickListener2(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
