/*
 * Does nothing when run. It backs the Back row of the CallLogEntry2 menu, which closes on the tap.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class DialerLogBackNoOpAction implements Refreshable {
    final DialerItemLongClickListener listener;

    DialerLogBackNoOpAction(DialerItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
    }
}
