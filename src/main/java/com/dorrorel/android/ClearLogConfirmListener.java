/*
 * Runs when the clear-log confirmation is accepted. It deletes the current account's call logs and
 * then broadcasts a call-log update so that screens can reload.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.CallLogs;

class ClearLogConfirmListener implements DialogInterface.OnClickListener {

    final CallLogClearListener owner;

    ClearLogConfirmListener(CallLogClearListener owner) { this.owner = owner; }

    public void onClick(DialogInterface dialog, int i) {
        // The account is checked again at confirm time, because deletion is keyed on the account
        // number.
        if (owner.activity.globalData.account == null || owner.activity.globalData.account.number == null) {
            return;
        }
        // A "Contact" extra on the screen's intent narrows the deletion to that contact. Without
        // it, every log of the account is removed.
        String contact = owner.activity.getIntent().getStringExtra("Contact");
        if (contact == null) {
            CallLogs.deleteByUser(owner.activity, owner.activity.globalData.account.number);
        } else {
            CallLogs.deleteByUserAndContact(owner.activity, owner.activity.globalData.account.number, contact);
        }
        owner.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.calllog"));
    }
}
