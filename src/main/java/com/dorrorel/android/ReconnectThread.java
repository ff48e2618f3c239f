package com.dorrorel.android;

import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;

import java.util.Locale;

class ReconnectThread extends Thread {
	final ReconnectRunnable runnable;
	final private int type;

	ReconnectThread(ReconnectRunnable runnable, int type) {
		super();
		this.runnable = runnable;
		this.type = type;
	}

	@Override
	public void run() {
		int disableG3Only = 0;
		if (runnable.service.globalData.connectionState != ConnectionState.LOGINCANCEL) {

			runnable.service.clearServer();
			for (String server : InteractionService.parseServerList("http://www.service.example/serverip.txt")) {
				runnable.service.addServer(server);
			}
			runnable.service.globalData.connectionState = ConnectionState.LOGINNING;
			int linit = 0;
			if (new Locale("zh", "CN").equals(runnable.service.globalData.locale)) {
				linit |= 10;
			}
			if (type == 1) {
				linit |= 0x20000;
			} else if (type == 2) {
				linit |= 0x10000;
			} else if (type == 3) {
				linit |= 0x20000;
			} else if (type == 4) {
				linit |= 0x40000;
			}
			int networkType = runnable.service.globalData.getNetworkType();
			
			if (runnable.service.networkMonitor != null
					&& runnable.service.networkMonitor.token != null) {
				String token = runnable.service.networkMonitor.token;
				runnable.service.networkMonitor.token = null;
				runnable.service.loginExten(
						runnable.service.networkMonitor.ipAddress,
						runnable.service.networkMonitor.serverUrl,
						BackoffPolicy.RETRY_DELAYS[runnable.service.globalData.account.network],
						linit,
						runnable.service.globalData.loginIp,
						networkType == 3 ? 1 : disableG3Only,
						2);
			} else if (runnable.service.networkMonitor != null) {
				runnable.service.loginExten(
						runnable.service.networkMonitor.ipAddress,
						runnable.service.networkMonitor.serverUrl,
						BackoffPolicy.RETRY_DELAYS[runnable.service.networkMonitor.port],
						linit,
						runnable.service.globalData.loginIp,
						networkType == 3 ? 1 : disableG3Only,
						2);
			} else {
				if (runnable.service.globalData.account != null
						&& runnable.service.globalData.account != AccountInfo.EMPTY) {
					runnable.service.networkMonitor = BackoffPolicy.getInstance();
					runnable.service.networkMonitor.ipAddress = runnable.service.globalData.account.number;
					runnable.service.networkMonitor.serverUrl = runnable.service.globalData.account.password;
					runnable.service.networkMonitor.port = runnable.service.globalData.account.network;
					runnable.service
							.loginExten(
									runnable.service.globalData.account.number,
									runnable.service.globalData.account.password,
									BackoffPolicy.RETRY_DELAYS[runnable.service.globalData.account.network],
									linit,
									runnable.service.globalData.loginIp,
									networkType == 3 ? 1 : disableG3Only, 2);
				}
			}
		} else {
			if (runnable.service.worker != null) {
				runnable.service.worker.interrupt();
			}

		}
	}
}
