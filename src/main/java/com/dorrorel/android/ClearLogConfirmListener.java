package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.CallLogs;

class ClearLogConfirmListener implements DialogInterface.OnClickListener {

    final CallLogClearListener owner;

    ClearLogConfirmListener(CallLogClearListener owner) { this.owner = owner; }

    public void onClick(DialogInterface dialog, int i) {
        if (owner.activity.session.currentUser == null || owner.activity.session.currentUser.userId == null) {
            return;
        }
        String contact = owner.activity.getIntent().getStringExtra("Contact");
        if (contact == null) {
            CallLogs.deleteByUser(owner.activity, owner.activity.session.currentUser.userId);
        } else {
            CallLogs.deleteByUserAndContact(owner.activity, owner.activity.session.currentUser.userId, contact);
        }
        owner.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.calllog"));
    }
}
