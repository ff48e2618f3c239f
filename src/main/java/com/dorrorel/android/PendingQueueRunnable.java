/*
 * Starts a PendingDispatchThread only when statusQueue exists and holds at least one entry;
 * otherwise it does nothing.
 */
package com.dorrorel.android;

class PendingQueueRunnable
implements Runnable {
    final InteractionService service;

    PendingQueueRunnable(InteractionService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!(this.service.globalData.statusQueue == null || this.service.globalData.statusQueue.isEmpty())) {
            new PendingDispatchThread(this).start();
        }
    }
}
