/*
 * Starts a PopContactThread only when the contact queue exists and is not empty.
 */
package com.dorrorel.android;

class PopContactRunnable implements Runnable {
	final InteractionService service;

	PopContactRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.globalData.contactQueue != null
				&& !service.globalData.contactQueue.isEmpty()) {
			new PopContactThread(this).start();
		}
	}

}
