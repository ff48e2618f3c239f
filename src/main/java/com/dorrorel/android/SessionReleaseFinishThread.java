/*
 * Releases the session on its own thread with the same four calls, AudioMeetingRelease,
 * IofficeRelease, cancle and loginout, inside one block synchronized on the service lock.
 */
package com.dorrorel.android;

class SessionReleaseFinishThread
extends Thread {
    final CallbackRunnable3 owner;

    SessionReleaseFinishThread(CallbackRunnable3 callbackRunnable3) {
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
