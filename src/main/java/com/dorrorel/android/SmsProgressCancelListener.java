package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

class SmsProgressCancelListener implements DialogInterface.OnCancelListener {
    final ConfirmSendSmsListener owner;

    SmsProgressCancelListener(ConfirmSendSmsListener owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        if (owner.owner.activity.loginState == 1) {
            owner.owner.activity.loginState = 0;
            owner.owner.activity.mainHandler.removeCallbacks(owner.owner.activity.timeoutTask);
            owner.owner.activity.mainHandler.removeCallbacks(owner.owner.activity.refreshTask);
            owner.owner.activity.mainHandler.post(owner.owner.activity.dismissTask);
        } else if (owner.owner.activity.loginState == 2) {
            owner.owner.activity.loginState = 3;
            owner.owner.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.login.cancel"));
            owner.owner.activity.logoutDialog = new ProgressDialog(owner.owner.activity);
            owner.owner.activity.logoutDialog.setTitle(owner.owner.activity.getString(R.string.DialogTitleCanceling));
            owner.owner.activity.logoutDialog.setMessage(owner.owner.activity.getString(R.string.DialogMessageCanceling));
            owner.owner.activity.logoutDialog.setCancelable(false);
            owner.owner.activity.logoutDialog.show();
        }
    }
}
