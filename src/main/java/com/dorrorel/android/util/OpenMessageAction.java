/*
 * Choice action that opens SimpleMainActivity with Id Message from the receiver's activity, the
 * same screen the receiver opens when only unread messages exist.
 */
package com.dorrorel.android.util;

import android.content.Intent;

import com.dorrorel.android.SimpleMainActivity;

class OpenMessageAction implements Refreshable {

    final ActivityBroadcastReceiver receiver;

    OpenMessageAction(ActivityBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void refresh() {
        Intent simple = new Intent(receiver.activity, SimpleMainActivity.class);
        simple.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        simple.putExtra("Id", "Message");
        receiver.activity.startActivity(simple);
    }
}
