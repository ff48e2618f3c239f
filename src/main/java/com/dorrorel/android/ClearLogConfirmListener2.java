/*
 * Runs when the user confirms clearing. It deletes the signed-in account's call logs, narrowed to
 * one contact when the activity was opened with a "Contact" extra, then broadcasts a call-log
 * update so the lists can refresh.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.CallLogs;

class ClearLogConfirmListener2 implements
DialogInterface.OnClickListener {

    /* package */ ClearLogConfirmListener2(ClearLogClickListener owner) {
        super();
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        AccountInfo account = owner.activity.globalData.account;
        // The account is checked again because it is read fresh from global data when OK is
        // pressed, not captured when the dialog was shown.
        if (account == null || account.number == null) {
            /* Ignore. */
        } else {
            String callerId = owner.activity.getIntent().getStringExtra("Contact");
            if (callerId == null) {
                /* Delete all with the account. */
                CallLogs.deleteByUser(owner.activity, account.number);
            } else {
                /* Delete all with the account and the callerId. */
                CallLogs.deleteByUserAndContact(owner.activity, 
                		account.number, callerId);
            }
            /* Send refresh broadcast. */
            owner.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.calllog"));
        }
    }

    final ClearLogClickListener owner;

}
