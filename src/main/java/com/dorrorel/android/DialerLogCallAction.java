/*
 * Menu action for a CallLogEntry2 row that calls its number by broadcasting the call-log call
 * message with a Number extra, limited by setPackage to this app's own receivers.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallLogEntry2;
import com.dorrorel.android.util.Refreshable;

class DialerLogCallAction implements Refreshable {
    final DialerItemLongClickListener listener;
    private final CallLogEntry2 entry;

    DialerLogCallAction(DialerItemLongClickListener listener, CallLogEntry2 entry) {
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
