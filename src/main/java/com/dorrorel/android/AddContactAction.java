/*
 * Menu action that opens the add-contact screen for the contact of one call-log entry. The contact
 * is read from the entry only when the action runs, not when the menu is built.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallDetails;
import com.dorrorel.android.util.Refreshable;

class AddContactAction implements Refreshable {

    private final CallDetails entry;

    final CallLogItemLongClickListener listener;

    AddContactAction(CallLogItemLongClickListener listener,
                     CallDetails entry) {
        this.listener = listener;
        this.entry = entry;
    }

    public void refresh() {
        String contact = entry.getContact();
        Intent intent = new Intent(listener.activity, AddContactActivity.class);
        // If the add-contact screen is already in the task, the screens above it are closed
        // instead of a second copy being stacked. The number is passed in the "Contact" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("Contact", contact);
        listener.activity.startActivity(intent);
    }
}
