/*
 * Menu action for a call-log row that asks for confirmation before deleting. OK hands the record
 * id to DialerDeleteLogConfirmListener, which does the deletion. Cancel has no listener and only
 * closes the dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class DialerDeleteLogAction implements Refreshable {
    final DialerItemLongClickListener listener;
    /**
     * Id of the call-log record, taken from CallLogEntry.getId() when the menu was built.
     */
    private final long id;

    DialerDeleteLogAction(DialerItemLongClickListener listener, long id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void refresh() {
        new AlertDialog.Builder(listener.activity)
                .setTitle(R.string.DialogTitleInfo)
                .setMessage(listener.activity.getString(R.string.DialogMessageDeleteLog))
                .setPositiveButton(listener.activity.getString(R.string.DialogButtonOK), new DialerDeleteLogConfirmListener(this, id))
                .setNegativeButton(listener.activity.getString(R.string.DialogButtonCancel), null)
                .show();
    }
}
