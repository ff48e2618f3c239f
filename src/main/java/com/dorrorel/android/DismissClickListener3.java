package com.dorrorel.android;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {
    final RequestNumberClickListener owner;

    DismissClickListener3(RequestNumberClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
