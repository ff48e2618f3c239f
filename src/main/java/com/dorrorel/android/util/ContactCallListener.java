/*
 * Click handler for a contact row's video button: it broadcasts the same call action as the audio
 * handler, limited to this app's package, with the number but no Audio extra.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.view.View;

class ContactCallListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    private final ContactItem contact;

    ContactCallListener(ContactListAdapter adapter, ContactItem contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    public void onClick(View v) {
        this.adapter.context.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.contactlist.call").setPackage(this.adapter.context.getPackageName()).putExtra("Number", this.contact.getNumber()));
    }
}
