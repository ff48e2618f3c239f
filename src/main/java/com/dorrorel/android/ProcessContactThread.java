/*
 * Takes the head of the contact queue, stores it through ContactDao with the key "0", and
 * schedules follow-up tasks on the main handler: dialTask always, backgroundTask only when the
 * insert reports a positive count, and serverPollTask last.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.ContactItem;

class ProcessContactThread extends Thread {
	final ProcessContactRunnable runnable;

	ProcessContactThread(ProcessContactRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void run() {
		ContactEntry2 en = runnable.service.globalData.contactQueue
				.removeFirst();
		String name = en.getName();
		String number = en.getNumber();
		// Removing before posting replaces any queued dialTask with one that runs next.
		runnable.service.mainHandler.removeCallbacks(runnable.service.dialTask);
		runnable.service.mainHandler.postDelayed(runnable.service.dialTask, 0);
		if (ContactDao.insertContact(runnable.service.globalData, new ContactItem("0",
				number, name,null)) > 0) {
			runnable.service.mainHandler.removeCallbacks(runnable.service.backgroundTask);
			runnable.service.mainHandler.postDelayed(runnable.service.backgroundTask, 0);
		}

		runnable.service.mainHandler.postDelayed(runnable.service.serverPollTask, 0);
	}

}
