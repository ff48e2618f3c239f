/*
 * Dialog click listener that stops InteractionService for the given activity, whichever button was
 * pressed.
 */
package com.dorrorel.android.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.InteractionService;

class StopServiceListener2 implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	StopServiceListener2(BaseActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		/** Stop the interaction service */
    	Intent serviceIntent = new Intent(activity, InteractionService.class);
		// Stopping a service that is not running has no effect.
		activity.stopService(serviceIntent);
	}
}
