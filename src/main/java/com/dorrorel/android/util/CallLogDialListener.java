/*
 * Click handler that asks the app to call a logged contact: it broadcasts the call action, limited
 * to this app's own package, carrying the contact number and an Audio flag set to true.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.view.View;

class CallLogDialListener implements View.OnClickListener {
    private final CallDetails callLog;
    final CallLogAdapter adapter;


    CallLogDialListener(CallLogAdapter adapter, CallDetails callLog) {
        this.adapter = adapter;
        this.callLog = callLog;
    }


    @Override
    public void onClick(View v) {
        adapter.context.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.calllog.call")
                .setPackage(adapter.context.getPackageName())
                .putExtra("Number", callLog.getContact())
                .putExtra("Audio", true));
    }
}
