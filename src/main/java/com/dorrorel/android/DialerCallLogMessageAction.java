/*
 * Menu action for a CallLogEntry row that opens the message screen for the record's contact
 * number. CLEAR_TOP closes any screens above an existing message screen in the task rather than
 * stacking a new one on top.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallDetails;
import com.dorrorel.android.util.Refreshable;

class DialerCallLogMessageAction implements Refreshable {
    final DialerItemLongClickListener listener;
    private final CallDetails entry;

    DialerCallLogMessageAction(DialerItemLongClickListener listener, CallDetails entry) {
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public void refresh() {
        final String number;
        number = this.entry.getContact();
        Intent intent;
        intent = new Intent(listener.activity, MessageActivity.class);
        intent.putExtra("Number", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        listener.activity.startActivity(intent);
    }
}
