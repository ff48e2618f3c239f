/*
 * Calls IofficeCancelInviteSpeak for the stored target on its own thread, the counterpart of
 * InviteSpeakThread's request.
 */
package com.dorrorel.android;

class CancelInviteSpeakThread
extends Thread {
    final ActionReceiver owner;
    private final String target;

    CancelInviteSpeakThread(ActionReceiver actionReceiver, String target) {
        this.owner = actionReceiver;
        this.target = target;
    }

    @Override
    public void run() {
        this.owner.service.IofficeCancelInviteSpeak(this.target);
    }
}
