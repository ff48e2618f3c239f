/*
 * Does nothing when run. It backs the Back row of the CallLogEntry menu, which closes on the tap.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class DialerLogBackNoOpAction2 implements Refreshable {
    final DialerItemLongClickListener listener;

    DialerLogBackNoOpAction2(DialerItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
    }
}
