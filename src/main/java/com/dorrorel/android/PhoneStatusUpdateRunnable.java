/*
 * Broadcasts a phone status update, first dropping any queued copies of itself from the main
 * handler so posts already waiting do not repeat the broadcast.
 */
package com.dorrorel.android;

import android.content.Intent;

class PhoneStatusUpdateRunnable implements Runnable {
	final InteractionService service;

	PhoneStatusUpdateRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.mainHandler.removeCallbacks(this);
		service.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.status.update.phone"));
	}

}
