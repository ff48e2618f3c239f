/*
 * Deletes the confirmed call-log record by id, then broadcasts the calllog update message. The
 * broadcast comes after the delete, so receivers that reload find the record already gone.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.CallLogs;

class DialerDeleteLogConfirmListener implements DialogInterface.OnClickListener {
    final DialerDeleteLogAction action;
    private final long id;

    DialerDeleteLogConfirmListener(DialerDeleteLogAction action, long id) {
        this.action = action;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface d, int idx) {
        CallLogs.deleteById(action.listener.activity, id);
        action.listener.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.calllog"));
    }
}
