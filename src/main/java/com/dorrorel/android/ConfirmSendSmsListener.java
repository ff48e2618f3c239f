package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Logger;

class ConfirmSendSmsListener implements DialogInterface.OnClickListener {
    final SendVerifySmsClickListener owner;

    ConfirmSendSmsListener(SendVerifySmsClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.activity.loginState = 1;
        owner.activity.registerSmsReceiver();
        owner.activity.pendingNumber = owner.activity.createVerifyCode(60);
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(owner.activity.mobileNumber, null, owner.activity.pendingNumber, null, null);
        Logger.debug("LoginVibo", "send sms " + owner.activity.pendingNumber + " to " + owner.activity.mobileNumber);
        owner.activity.mainHandler.postDelayed(owner.activity.timeoutTask, 30000L);
        owner.activity.mainHandler.postDelayed(owner.activity.retryTask, 2000L);
        owner.activity.logoutDialog = new ProgressDialog(owner.activity);
        owner.activity.logoutDialog.setTitle(owner.activity.getString(R.string.DialogTitleLogin));
        owner.activity.logoutDialog.setMessage(owner.activity.getString(R.string.DialogMessageLogin));
        owner.activity.logoutDialog.setCancelable(true);
        owner.activity.logoutDialog.setOnCancelListener(new SmsProgressCancelListener(this));
        owner.activity.logoutDialog.setButton(DialogInterface.BUTTON2,
                owner.activity.getString(R.string.DialogButtonCancel),
                new CancelSmsProgressListener(this));
        owner.activity.logoutDialog.show();
    }
}
