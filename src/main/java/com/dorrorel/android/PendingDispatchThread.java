/*
 * Moves the oldest statusQueue entry to the end of moveQueue, then posts registerTask to the main
 * handler with a 120000 ms (two-minute) delay and heartbeatTask with none.
 */
package com.dorrorel.android;

class PendingDispatchThread
extends Thread {
    final PendingQueueRunnable owner;

    PendingDispatchThread(PendingQueueRunnable pendingQueueRunnable) {
        this.owner = pendingQueueRunnable;
    }

    @Override
    public void run() {
        String entry = this.owner.service.globalData.statusQueue.removeFirst();
        this.owner.service.globalData.moveQueue.addLast(entry);
        this.owner.service.mainHandler.postDelayed(this.owner.service.registerTask, 120000L);
        this.owner.service.mainHandler.postDelayed(this.owner.service.heartbeatTask, 0L);
    }
}
