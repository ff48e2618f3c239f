/*
 * Menu action that opens the message screen for a CallLogEntry2's number. The number is read when
 * the action runs and passed in the "Number" extra.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallLogEntry2;
import com.dorrorel.android.util.Refreshable;

class SendRecordMessageAction implements Refreshable {

    private final CallLogEntry2 entry;

    final CallLogItemLongClickListener listener;

    SendRecordMessageAction(CallLogItemLongClickListener listener,
                      CallLogEntry2 entry) {
        this.listener = listener;
        this.entry = entry;
    }

    public void refresh() {
        String contact = entry.getNumber();
        Intent intent = new Intent(listener.activity, MessageActivity.class);
        intent.putExtra("Number", contact);
        // Clear-top closes the screens above an existing message screen instead of stacking a new
        // copy, so it receives the new number.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        listener.activity.startActivity(intent);
    }
}
