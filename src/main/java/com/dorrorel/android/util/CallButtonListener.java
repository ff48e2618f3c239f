/*
 * Row button listener that broadcasts the calllog.call action carrying the row's contact as
 * "Number". setPackage limits delivery to this app's own package.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.view.View;

class CallButtonListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    private final CallDetails callDetails;

    CallButtonListener(CallLogAdapter adapter, CallDetails callDetails) {
        this.adapter = adapter;
        this.callDetails = callDetails;
    }

    @Override
    public void onClick(View v) {
        adapter.context.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.calllog.call").setPackage(adapter.context.getPackageName()).putExtra("Number", callDetails.getContact()));
    }
}
