/*
 * Menu action for a contact row that opens the message screen for the contact's number. CLEAR_TOP
 * closes any screens above an existing message screen in the task rather than stacking a new one.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ContactItem;
import com.dorrorel.android.util.Refreshable;

class DialerContactMessageAction implements Refreshable {
    final DialerItemLongClickListener listener;
    private final ContactItem entry;

    DialerContactMessageAction(DialerItemLongClickListener listener, ContactItem entry) {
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
