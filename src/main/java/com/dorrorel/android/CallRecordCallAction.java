/*
 * Menu action that asks for a call to a CallLogEntry2's number by broadcasting the call-log call
 * message. CallLogReceiver then picks between an app dial, a SIM call and a dialog.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallLogEntry2;
import com.dorrorel.android.util.Refreshable;

class CallRecordCallAction implements Refreshable {

    private final CallLogEntry2 entry;

    final CallLogItemLongClickListener listener;

    CallRecordCallAction(CallLogItemLongClickListener listener,
                        CallLogEntry2 entry) {
        this.listener = listener;
        this.entry = entry;
    }

    public void refresh() {
        String contact = entry.getNumber();
        Intent intent = new Intent("com.dorrorel.android.phonecall.msg.calllog.call");
        intent.putExtra("Number", contact);
        // Limiting the broadcast to this app's own package keeps the number from reaching
        // receivers in other apps.
        intent.setPackage(listener.activity.getPackageName());
        listener.activity.sendBroadcast(intent);
    }

}
