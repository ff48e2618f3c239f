/*
 * Performs IofficeMasterLogin on a worker thread after logging the IP address at debug level.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

class IpMasterLoginThread
extends Thread {
    final ActionReceiver owner;
    private final String ipAddress;
    private final String username;
    private final String password;
    private final String extra;

    IpMasterLoginThread(ActionReceiver actionReceiver, String ipAddress, String username, String password, String extra) {
        this.owner = actionReceiver;
        this.ipAddress = ipAddress;
        this.username = username;
        this.password = password;
        this.extra = extra;
    }

    @Override
    public void run() {
        Logger.debug("ip:", this.ipAddress);
        // Unlike MasterLoginThread, this passes the address last, after username, password and
        // extra.
        this.owner.service.IofficeMasterLogin(this.username, this.password, this.extra, this.ipAddress);
    }
}
