/*
 * Performs the release sequence AudioMeetingRelease, IofficeRelease, cancle, loginout on a worker
 * thread, holding the service's lock for the whole sequence.
 */
package com.dorrorel.android;

class SessionReleaseSyncThread
extends Thread {
    final CallbackRunnable3 owner;

    SessionReleaseSyncThread(CallbackRunnable3 callbackRunnable3) {
        this.owner = callbackRunnable3;
    }

    @Override
    public void run() {
        synchronized (this.owner.service.lock) {
            this.owner.service.AudioMeetingRelease();
            this.owner.service.IofficeRelease();
            this.owner.service.cancle();
            this.owner.service.loginout();
        }
        return;
    }
}
