/*
 * Menu action that opens the message screen for a CallLogEntry's contact. The contact is read when
 * the action runs and passed in the "Number" extra.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallDetails;
import com.dorrorel.android.util.Refreshable;

class SendMessageAction implements Refreshable {

    private final CallDetails entry;

    final CallLogItemLongClickListener listener;

    SendMessageAction(CallLogItemLongClickListener listener,
                      CallDetails entry) {
        this.listener = listener;
        this.entry = entry;
    }

    public void refresh() {
        final String contact = entry.getContact();
        Intent intent = new Intent(listener.activity, MessageActivity.class);
        intent.putExtra("Number", contact);
        // Clear-top closes the screens above an existing message screen instead of stacking a new
        // copy, so it receives the new number.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        listener.activity.startActivity(intent);
    }
}
