/*
 * Calls IofficeInviteSpeak for the given target on a worker thread instead of the caller's thread.
 */
package com.dorrorel.android;

class InviteSpeakThread
extends Thread {
    final ActionReceiver owner;
    private final String target;

    InviteSpeakThread(ActionReceiver actionReceiver, String target) {
        this.owner = actionReceiver;
        this.target = target;
    }

    @Override
    public void run() {
        this.owner.service.IofficeInviteSpeak(this.target);
    }
}
