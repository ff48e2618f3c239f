/*
 * Lets the main handler trigger a refresh of the service's global data.
 */
package com.dorrorel.android;

class StateRefreshRunnable implements Runnable {
	final InteractionService service;

	StateRefreshRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.globalData.refresh();
	}

}
