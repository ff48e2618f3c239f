/*
 * Runs the service's realse method on its own thread instead of the caller's.
 */
package com.dorrorel.android;

class ReleaseThread extends Thread {
	
	final InteractionService service;
	ReleaseThread(InteractionService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		service.realse();
	}
}
