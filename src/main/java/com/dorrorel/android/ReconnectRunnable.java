/*
 * Starts a reconnect: it broadcasts reconnect and network-check messages, clears reconnectPending
 * and drops queued copies of itself. A cancelled login interrupts the worker instead; with no
 * network it reports code 33333 through ReturnResult, and otherwise a ReconnectThread performs the
 * login with the current network type.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Logger;

class ReconnectRunnable implements Runnable {
	final InteractionService service;

	ReconnectRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.reconnect"));
		service.globalData.reconnectPending = false;
		service.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.check.network"));
		service.mainHandler.removeCallbacks(this);
		if (service.globalData.connectionState == ConnectionState.LOGINCANCEL) {
			if (service.worker != null) {
				service.worker.interrupt();
			}

		} else {
			int networkType = service.globalData.getNetworkType();
			if (networkType == -1) {
				Logger.debug("INTERACTION","network not available, delay 5sec");
				service.ReturnResult(
						33333,
						2);
			} else {
				new ReconnectThread(this, networkType).start();
			}
		}
	}

}
