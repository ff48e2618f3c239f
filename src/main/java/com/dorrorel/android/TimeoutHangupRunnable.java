/*
 * Broadcasts a hangup carrying the Timeout extra, which sets it apart from the plain hangup that
 * the hang-up button sends.
 */
package com.dorrorel.android;

import android.content.Intent;

class TimeoutHangupRunnable implements Runnable {
	final InteractionService service;

	TimeoutHangupRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.talk.hangup")
				.putExtra("Timeout", true));
	}

}
