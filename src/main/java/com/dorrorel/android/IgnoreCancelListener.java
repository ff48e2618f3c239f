package com.dorrorel.android;

import android.content.DialogInterface;

class IgnoreCancelListener implements DialogInterface.OnCancelListener {
    final LoginViboActivity activity;

    IgnoreCancelListener(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        ;
    }
}
