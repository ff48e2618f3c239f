/*
 * Runnable that calls refreshUI on the activity passed in at construction.
 */
package com.dorrorel.android.util;

class CallbackRunner implements Runnable {
    final BaseActivity task;

    CallbackRunner(BaseActivity task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.refreshUI();
    }
}
