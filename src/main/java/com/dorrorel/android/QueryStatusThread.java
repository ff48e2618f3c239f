/*
 * Passes the head of statusQueue, left in place, to the service's DecStatus on a separate thread.
 */
package com.dorrorel.android;

class QueryStatusThread extends Thread {
	final QueryStatusRunnable runnable;

	QueryStatusThread(QueryStatusRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void run() {
		String accessCode = runnable.service.globalData.statusQueue.getFirst();
		runnable.service.DecStatus(accessCode);
	}

}
