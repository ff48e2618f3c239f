/*
 * Menu action that asks before deleting one call-log entry. The OK button passes the captured log
 * id to DeleteLogConfirmListener, and Cancel only closes the dialog without deleting.
 */
package com.dorrorel.android;

import android.app.AlertDialog;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class DeleteLogAction implements Refreshable {

    private final long logId;

    final CallLogItemLongClickListener listener;

    DeleteLogAction(CallLogItemLongClickListener listener,
                    long logId) {
        this.listener = listener;
        this.logId = logId;
    }

    public void refresh() {
        (new AlertDialog.Builder(listener.activity)).setTitle(R.string.DialogTitleInfo)
                .setMessage(listener.activity.getString(R.string.DialogMessageDeleteLog))
                .setPositiveButton(listener.activity.getString(R.string.DialogButtonOK), new DeleteLogConfirmListener(this, logId))
                .setNegativeButton(listener.activity.getString(R.string.DialogButtonCancel), null)
                .show();
    }
}
