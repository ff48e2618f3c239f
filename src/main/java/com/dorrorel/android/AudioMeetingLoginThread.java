/*
 * Runs AudioMeetingMasterLogin on a worker thread with the server address, username, password and
 * extra value captured at construction, passed in that order.
 */
package com.dorrorel.android;

class AudioMeetingLoginThread
extends Thread {
    final ActionReceiver owner;
    private final String serverAddress;
    private final String username;
    private final String password;
    private final String extra;

    AudioMeetingLoginThread(ActionReceiver actionReceiver, String serverAddress, String username, String password, String extra) {
        this.owner = actionReceiver;
        this.serverAddress = serverAddress;
        this.username = username;
        this.password = password;
        this.extra = extra;
    }

    @Override
    public void run() {
        this.owner.service.AudioMeetingMasterLogin(this.serverAddress, this.username, this.password, this.extra);
    }
}
