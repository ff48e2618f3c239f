/*
 * Runs the service's beginLisent call on a separate thread.
 */
package com.dorrorel.android;

class ListenThread
extends Thread {
    final ActionReceiver owner;

    ListenThread(ActionReceiver actionReceiver) {
        this.owner = actionReceiver;
    }

    @Override
    public void run() {
        this.owner.service.beginLisent();
    }
}
