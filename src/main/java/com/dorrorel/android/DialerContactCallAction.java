/*
 * Menu action for a contact row that calls the contact's number by broadcasting the call-log call
 * message, limited to this app's package. The call-log rows use the same message.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ContactItem;
import com.dorrorel.android.util.Refreshable;

class DialerContactCallAction implements Refreshable {
    final DialerItemLongClickListener listener;
    private final ContactItem entry;

    DialerContactCallAction(DialerItemLongClickListener listener, ContactItem entry) {
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public void refresh() {
        final String number;
        number = this.entry.getNumber();
        Intent intent;
        intent = new Intent("com.dorrorel.android.phonecall.msg.calllog.call");
        intent.putExtra("Number", number);
        intent.setPackage(listener.activity.getPackageName());
        listener.activity.sendBroadcast(intent);
    }
}
