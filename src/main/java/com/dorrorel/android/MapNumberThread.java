/*
 * Checks the contact at the head of the queue without removing it. A number for which
 * ContactDao.hasContact with "0" is true posts controlStateTask; a number passing
 * PhoneUtils.isValidCountryKey goes to the service's StMapNum; any other number posts statusTask.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

class MapNumberThread extends Thread {
	final MapNumberRunnable runnable;

	MapNumberThread(MapNumberRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void run() {
		ContactEntry2 en = runnable.service.globalData.contactQueue
				.getFirst();
		String number = en.getNumber();
		Logger.debug("INTERACTION", "mapRunnable number=" + number);
		if (ContactDao.hasContact(runnable.service.globalData,
				"0", number)) {
			runnable.service.mainHandler.post(runnable.service.controlStateTask);
			// mapBusy is cleared on both posting paths, while the StMapNum path leaves it set
			// here.
			runnable.service.globalData.mapBusy = false;

		} else {
			if (PhoneUtils.isValidCountryKey(number)) {
				runnable.service.StMapNum(number);
			} else {
				runnable.service.mainHandler.post(runnable.service.statusTask);
				runnable.service.globalData.mapBusy = false;
			}
		}

	}
	
}
