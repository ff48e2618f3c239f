/*
 * Removes the head of the contact queue on a separate thread, then posts serverPollTask to run at
 * once on the main handler.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ContactEntry2;

class PopContactThread extends Thread {
	final PopContactRunnable runnable;

	PopContactThread(PopContactRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void run() {
		ContactEntry2 en = runnable.service.globalData.contactQueue.removeFirst();
		en.getNumber();
		runnable.service.mainHandler.postDelayed(runnable.service.serverPollTask, 0);

	}

}
