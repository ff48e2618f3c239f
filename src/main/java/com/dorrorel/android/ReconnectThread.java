/*
 * Performs the reconnect login off the main thread. Unless the login was cancelled, it reloads the
 * server list, marks the state LOGINNING, builds a flag word from the locale and the network type,
 * then calls loginExten with credentials from a pending login or, failing that, from the saved
 * account. A cancelled login interrupts the service's worker instead.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;

import java.util.Locale;

class ReconnectThread extends Thread {
	final ReconnectRunnable runnable;
	/**
	 * Network type read when the reconnect was scheduled; only the flag word uses it, while the
	 * argument built from disableG3Only uses a fresh reading.
	 */
	final private int type;

	ReconnectThread(ReconnectRunnable runnable, int type) {
		super();
		this.runnable = runnable;
		this.type = type;
	}

	@Override
	public void run() {
		int disableG3Only = 0;
		// Checked again because the state can change between scheduling and this thread running.
		if (runnable.service.globalData.connectionState != ConnectionState.LOGINCANCEL) {

			runnable.service.clearServer();
			for (String server : InteractionService.parseServerList("http://www.service.example/serverip.txt")) {
				runnable.service.addServer(server);
			}
			runnable.service.globalData.connectionState = ConnectionState.LOGINNING;
			int linit = 0;
			// Example: a zh_CN locale with type 2 gives 10 | 0x10000 = 65546; types 1 and 3 set
			// the same bit, and other types add none.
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
			
			if (runnable.service.pendingLogin != null
					&& runnable.service.pendingLogin.token != null) {
				// The token is cleared before the login call so it is used once; bandwidth on this
				// path comes from the account rather than from the pending login.
				String token = runnable.service.pendingLogin.token;
				runnable.service.pendingLogin.token = null;
				runnable.service.loginExten(
						runnable.service.pendingLogin.userId,
						runnable.service.pendingLogin.password,
						PendingLogin.BANDWIDTHS[runnable.service.globalData.account.network],
						linit,
						runnable.service.globalData.loginIp,
						networkType == 3 ? 1 : disableG3Only,
						2);
			} else if (runnable.service.pendingLogin != null) {
				runnable.service.loginExten(
						runnable.service.pendingLogin.userId,
						runnable.service.pendingLogin.password,
						PendingLogin.BANDWIDTHS[runnable.service.pendingLogin.network],
						linit,
						runnable.service.globalData.loginIp,
						networkType == 3 ? 1 : disableG3Only,
						2);
			} else {
				if (runnable.service.globalData.account != null
						&& runnable.service.globalData.account != AccountInfo.EMPTY) {
					runnable.service.pendingLogin = PendingLogin.getInstance();
					runnable.service.pendingLogin.userId = runnable.service.globalData.account.number;
					runnable.service.pendingLogin.password = runnable.service.globalData.account.password;
					runnable.service.pendingLogin.network = runnable.service.globalData.account.network;
					runnable.service
							.loginExten(
									runnable.service.globalData.account.number,
									runnable.service.globalData.account.password,
									PendingLogin.BANDWIDTHS[runnable.service.globalData.account.network],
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
