/*
 * Starts a MoveQueueThread when moveQueue has an entry and statusQueue exists to receive it.
 */
package com.dorrorel.android;

class MoveQueueRunnable implements Runnable {
	final InteractionService service;
	MoveQueueRunnable(InteractionService service) {
		this.service = service;
	}
	@Override
	public void run() {
		if (service.globalData.statusQueue != null
				&& !service.globalData.moveQueue.isEmpty()) {
			new MoveQueueThread(this).start();
		}
	}
	
}
