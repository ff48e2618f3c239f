/*
 * Click handler for a phone contact row's message button: it opens MessageActivity for the
 * ContactEntry2's number. It clears the activities above an existing instance and marks the switch
 * as not started by the user.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.MessageActivity;

class RecordMessageListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    private final ContactEntry2 contact;

    RecordMessageListener(ContactListAdapter adapter, ContactEntry2 contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    public void onClick(View v) {
        this.adapter.context.startActivity(new Intent(this.adapter.context, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("Number", this.contact.getNumber()));
    }
}
