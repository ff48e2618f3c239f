/*
 * Choice action whose refresh does nothing, so picking its entry only closes the chooser dialog.
 */
package com.dorrorel.android.util;

class NoOpAction implements Refreshable {

    final ActivityBroadcastReceiver receiver;

    NoOpAction(ActivityBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void refresh() {
        // NoOp
    }
}
