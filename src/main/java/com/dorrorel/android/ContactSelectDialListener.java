/*
 * Action that broadcasts the dial message with the selection screen's number and no "audio" extra,
 * so it differs from the audio variant only there, then finishes the screen.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

class ContactSelectDialListener implements Action {
    final ContactSelectActivity activity;

    ContactSelectDialListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void execute() {
		this.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.dial").putExtra("dialNum", this.activity.number));
		this.activity.finish();
	}
}
