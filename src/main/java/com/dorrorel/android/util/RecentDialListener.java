/*
 * Click handler for a recent-call entry that broadcasts the call action to this package with only
 * the number; unlike RecentAudioCallListener, it adds no Audio extra.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.view.View;

class RecentDialListener implements View.OnClickListener {
    
    private final CallLogEntry2 recentCall;
    final CallLogAdapter adapter;

    RecentDialListener(CallLogAdapter adapter, CallLogEntry2 recentCall) {
        this.adapter = adapter;
        this.recentCall = recentCall;
    }

    @Override
    public void onClick(View v) {
        adapter.context.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.calllog.call")
		.setPackage(adapter.context.getPackageName())
		.putExtra("Number", recentCall.getNumber()));
    }
}
