/*
 * Click handler for a phone contact row's call button: it broadcasts the in-package call action
 * with the ContactEntry2's number and an Audio flag of true.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.view.View;

class RecordAudioCallListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    private final ContactEntry2 contact;

    RecordAudioCallListener(ContactListAdapter adapter, ContactEntry2 contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    public void onClick(View v) {
        this.adapter.context.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.contactlist.call").setPackage(this.adapter.context.getPackageName()).putExtra("Number", this.contact.getNumber()).putExtra("Audio", true));
    }
}
