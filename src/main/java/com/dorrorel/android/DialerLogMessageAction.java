/*
 * Menu action for a CallLogEntry2 row that opens the message screen for its number. CLEAR_TOP
 * closes any screens above an existing message screen in the task rather than stacking another
 * one.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallLogEntry2;
import com.dorrorel.android.util.Refreshable;

class DialerLogMessageAction implements Refreshable {
    final DialerItemLongClickListener listener;
    private final CallLogEntry2 entry;

    DialerLogMessageAction(DialerItemLongClickListener listener, CallLogEntry2 entry) {
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public void refresh() {
        final String number;
        number = this.entry.getNumber();
        Intent intent;
        intent = new Intent(listener.activity, MessageActivity.class);
        intent.putExtra("Number", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        listener.activity.startActivity(intent);
    }
}
