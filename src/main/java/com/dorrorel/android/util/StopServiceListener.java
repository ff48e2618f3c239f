/*
 * Dialog click handler that stops InteractionService through the host activity, whichever button
 * was pressed.
 */
package com.dorrorel.android.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.InteractionService;

class StopServiceListener implements DialogInterface.OnClickListener {
	final BaseActivity host;

	StopServiceListener(BaseActivity listener) {
		host = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(host, InteractionService.class);
		host.stopService(intent);
	}
}
