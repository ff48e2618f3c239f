/*
 * Menu action that asks for a call to a CallLogEntry's contact. It does not dial itself: it
 * broadcasts the call-log call message, and CallLogReceiver decides how the call is placed.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.CallDetails;
import com.dorrorel.android.util.Refreshable;

class CallEntryCallAction implements Refreshable {

    private final CallDetails entry;

    final CallLogItemLongClickListener listener;

    CallEntryCallAction(CallLogItemLongClickListener listener,
                        CallDetails entry) {
        this.listener = listener;
        this.entry = entry;
    }

    public void refresh() {
        final String contact = entry.getContact();
        Intent intent = new Intent("com.dorrorel.android.phonecall.msg.calllog.call");
        intent.putExtra("Number", contact);
        // Limiting the broadcast to this app's own package keeps the number from reaching
        // receivers in other apps.
        intent.setPackage(listener.activity.getPackageName());
        listener.activity.sendBroadcast(intent);
    }
}
