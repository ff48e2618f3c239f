/*
 * Broadcasts a hangup carrying the TimeoutWait extra, which sets it apart from the Timeout hangup
 * and from one without extras.
 */
package com.dorrorel.android;

import android.content.Intent;

class TimeoutWaitHangupRunnable implements Runnable {
	final InteractionService service;

	TimeoutWaitHangupRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.talk.hangup")
				.putExtra("TimeoutWait", true));
	}

}
