/*
 * Shows a toast and sends a kickout broadcast carrying the row's phone number under the extra key
 * VSirNum on every click. It does not check the adapter's canOperate flag.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class KickoutClickListener implements View.OnClickListener {
    private final String phoneNumber;
    final ConferenceUserAdapter adapter;

    KickoutClickListener(ConferenceUserAdapter adapter, String phoneNumber) {
        this.adapter = adapter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.dorrorel.android.phonecall.msg.Office.kickout");
        Toast.makeText(adapter.context, phoneNumber + "被踢出", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putString("VSirNum", phoneNumber);
        intent.putExtras(bundle);
        adapter.context.sendBroadcast(intent);
    }
}
