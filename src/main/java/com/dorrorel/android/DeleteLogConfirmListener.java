/*
 * Deletes the confirmed call-log entry by its id. It then broadcasts a call-log update so that
 * screens showing the log can refresh.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.CallLogs;

class DeleteLogConfirmListener implements DialogInterface.OnClickListener {

    final DeleteLogAction action;

    private final long logId;

    DeleteLogConfirmListener(DeleteLogAction action, final long logId) { this.action = action; this.logId = logId; }

    public void onClick(DialogInterface dialog, int i) {
        // No account check happens here: the id alone selects the row.
        CallLogs.deleteById(action.listener.activity, logId);
        action.listener.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.calllog"));
    }
}
