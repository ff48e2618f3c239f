/*
 * Starts a ProcessContactThread only when the contact queue exists and holds at least one entry.
 */
package com.dorrorel.android;

class ProcessContactRunnable implements Runnable {
	final InteractionService service;

	ProcessContactRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.globalData.contactQueue != null
				&& !service.globalData.contactQueue.isEmpty()) {
			new ProcessContactThread(this).start();
		}
	}

}
