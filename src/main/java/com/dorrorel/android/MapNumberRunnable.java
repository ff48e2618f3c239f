/*
 * Drives number mapping for queued contacts from the main handler. While the contact queue has
 * entries it starts one MapNumberThread at a time, guarded by the mapBusy flag. It retries later
 * with a doubling delay when there is no network, a mapping is already running, or the connection
 * is in one of the states listed below. Once the queue is empty it restarts the dial task and, if
 * an import was pending, stores NeedImport as false and broadcasts that the import finished.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

class MapNumberRunnable implements Runnable {
	/**
	 * Retry wait in milliseconds: each post uses the current value and then doubles it, so waits
	 * run 1000, 2000, 4000, 8000, 16000, then stay at 20000.
	 */
	private long retryDelay;
	final InteractionService service;

	MapNumberRunnable(InteractionService service) {
		this.service = service;
		retryDelay = 1000;
	}

	@Override
	public void run() {
		Logger.debug("INTERACTION", "mapRunnable");
		if (service.globalData.contactQueue != null
				&& !service.globalData.contactQueue.isEmpty()) {
			// -1: no network available
			if (service.globalData.getNetworkType() == -1) {
				service.mainHandler.postDelayed(this, retryDelay);
				retryDelay = retryDelay << 1;
				if (retryDelay > 20000) {
					retryDelay = 20000;
				}
			} else {
				if (!service.globalData.mapBusy
						&& service.globalData.connectionState != ConnectionState.LOGINNING
						&& service.globalData.connectionState != ConnectionState.LOGINCANCEL
						&& service.globalData.connectionState != ConnectionState.OFFLINE
						&& service.globalData.connectionState != ConnectionState.DIALING
						&& service.globalData.connectionState != ConnectionState.DIALWAITING
						&& service.globalData.connectionState != ConnectionState.CALLING
						&& service.globalData.connectionState != ConnectionState.MONITORED
						&& service.globalData.connectionState != ConnectionState.MONITORING
						&& service.globalData.connectionState != ConnectionState.CONFERENCE
						&& service.globalData.connectionState != ConnectionState.MULTICAST
						&& service.globalData.connectionState != ConnectionState.AUDIOMEETING) {
					retryDelay = 1000;
					// Set before the thread starts so a run arriving in the meantime cannot start
					// a second mapping.
					service.globalData.mapBusy = true;
					new MapNumberThread(this).start();
				} else {
					service.mainHandler.postDelayed(this, retryDelay);
					retryDelay = retryDelay << 1;
					if (retryDelay > 20000) {
						retryDelay = 20000;
					}
				}
			}
		} else {
			// Any queued copy of dialTask is removed first, so this post replaces it.
			service.mainHandler.removeCallbacks(service.dialTask);
			service.mainHandler.post(service.dialTask);
			if (service.globalData.needImport) {
				service.globalData.needImport = false;
				Properties props = PropertiesStore.loadZipProperties(service,
						"TV2TEL.props");
				props.setProperty("NeedImport", String
						.valueOf(false));
				PropertiesStore.saveZipProperties(service, props,
						"TV2TEL.props");
				service
						.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.contact.import.finish"));
			}
		}
	}

}
