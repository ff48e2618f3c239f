/*
 * Menu action for a CallLogEntry row that calls the record's contact by broadcasting the call-log
 * call message with a Number extra. setPackage limits delivery to this app's own receivers.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallDetails;
import com.dorrorel.android.util.Refreshable;

class DialerCallLogCallAction implements Refreshable {
    final DialerItemLongClickListener listener;
    private final CallDetails entry;

    DialerCallLogCallAction(DialerItemLongClickListener listener, CallDetails entry) {
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public void refresh() {
        final String number;
        number = this.entry.getContact();
        Intent intent;
        intent = new Intent("com.dorrorel.android.phonecall.msg.calllog.call");
        intent.putExtra("Number", number);
        intent.setPackage(listener.activity.getPackageName());
        listener.activity.sendBroadcast(intent);
    }
}
