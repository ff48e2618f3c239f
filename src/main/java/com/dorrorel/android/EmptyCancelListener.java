package com.dorrorel.android;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {
    final SendVerifySmsClickListener owner;

    EmptyCancelListener(SendVerifySmsClickListener owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
