/*
 * Runs IofficeConnect on a worker thread with the stored account credentials, the audio flag and
 * the video mode.
 */
package com.dorrorel.android;

class ConnectThread
extends Thread {
    final ActionReceiver owner;
    private final boolean audioEnabled;
    private final int videoMode;

    ConnectThread(ActionReceiver actionReceiver, boolean audioEnabled, int videoMode) {
        this.owner = actionReceiver;
        this.audioEnabled = audioEnabled;
        this.videoMode = videoMode;
    }

    @Override
    public void run() {
        // The number and password are read from globalData when run starts, not at construction.
        this.owner.service.IofficeConnect(this.owner.service.globalData.account.number, this.owner.service.globalData.account.password, this.audioEnabled, this.videoMode);
    }
}
