package com.dorrorel.android;

import android.content.DialogInterface;

class MobileInputCancelListener implements DialogInterface.OnClickListener {

    final MobileInputAction owner;

    MobileInputCancelListener(MobileInputAction mobileInputAction) {
        this.owner = mobileInputAction;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses only; the slot keeps what it showed before.
        dialogInterface.dismiss();
    }
}
