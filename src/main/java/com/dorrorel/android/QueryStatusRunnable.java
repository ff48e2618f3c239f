/*
 * Polls the status queue from the main handler and starts one QueryStatusThread at a time, guarded
 * by statusBusy. It backs off with a doubling delay capped at 20000 ms when there is no network, a
 * query is running, a call-related state is active, or the queue is empty. Starting a thread
 * resets the delay and does not repost this runnable.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Logger;

class QueryStatusRunnable implements Runnable {
	/**
	 * Waits go 1000, 2000, 4000, 8000, 16000, then 20000; an empty queue never resets the value,
	 * so idle polling settles at 20000 ms.
	 */
	private long retryDelay;

	final InteractionService service;

	QueryStatusRunnable(InteractionService service) {
		this.service = service;
		retryDelay = 1000;
	}

	@Override
	public void run() {
		Logger.debug("INTERACTION", "queryStatusRunnable");
		if (service.globalData.statusQueue != null
				&& !service.globalData.statusQueue.isEmpty()) {
			// -1: no network available
			if (service.globalData.getNetworkType() == -1) {
				service.mainHandler.postDelayed(this, retryDelay);
				retryDelay = retryDelay << 1;
				if (retryDelay >= 20000) {
					retryDelay = 20000;
				}
			} else {
				if (!service.globalData.statusBusy
						&& service.globalData.connectionState != ConnectionState.DIALING
						&& service.globalData.connectionState != ConnectionState.DIALWAITING
						&& service.globalData.connectionState != ConnectionState.CALLING
						&& service.globalData.connectionState != ConnectionState.MONITORED
						&& service.globalData.connectionState != ConnectionState.MONITORING) {
					retryDelay = 1000;
					service.globalData.statusBusy = true;
					new QueryStatusThread(this).start();
				} else {
					service.mainHandler.postDelayed(this, retryDelay);
					retryDelay = retryDelay << 1;
					if (retryDelay >= 20000) {
						retryDelay = 20000;
					}
				}
			}
		} else {
			service.mainHandler.postDelayed(this, retryDelay);
			retryDelay = retryDelay << 1;
			if (retryDelay >= 20000) {
				retryDelay = 20000;
			}
		}
	}

}
