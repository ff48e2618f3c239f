/*
 * Declines an incoming file and closes the screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class RejectFileClickListener implements android.view.View.OnClickListener {

	RejectFileClickListener(FileComeActivity activity) {
		owner = activity;
	}

	public void onClick(View view) {
		// Marking it cancelled first makes FileCancelReceiver and the accept listeners ignore
		// anything that arrives later.
		owner.cancelled = true;
		Intent intent = new Intent("com.dorrorel.android.phonecall.msg.file.reject.self");
		owner.sendBroadcast(intent);
		owner.finish();
	}

	final FileComeActivity owner;
}
