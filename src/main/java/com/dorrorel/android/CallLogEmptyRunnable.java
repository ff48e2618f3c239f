/*
 * Runnable bound to the call-log screen whose run method does nothing.
 */
package com.dorrorel.android;

class CallLogEmptyRunnable implements Runnable {

    final CallLogActivity activity;

    CallLogEmptyRunnable(CallLogActivity activity) { this.activity = activity; }

    public void run() {

    }
}
