/*
 * Logs in as master on a worker thread, then calls IsMultiMonitor(1) and records the MULTICAST
 * state.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;

class MasterLoginThread
extends Thread {
    final ActionReceiver owner;
    private final String serverAddress;
    private final String username;
    private final String password;
    private final String extra;

    MasterLoginThread(ActionReceiver actionReceiver, String serverAddress, String username, String password, String extra) {
        this.owner = actionReceiver;
        this.serverAddress = serverAddress;
        this.username = username;
        this.password = password;
        this.extra = extra;
    }

    @Override
    public void run() {
        this.owner.service.IofficeMasterLogin(this.serverAddress, this.username, this.password, this.extra);
        this.owner.service.IsMultiMonitor(1);
        // The state is written only after both service calls above have returned.
        this.owner.service.globalData.connectionState = ConnectionState.MULTICAST;
    }
}
