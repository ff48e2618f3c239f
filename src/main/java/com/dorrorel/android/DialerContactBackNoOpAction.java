/*
 * Does nothing when run. It backs the Back row of the contact long-press menu, which closes on the
 * tap alone.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class DialerContactBackNoOpAction implements Refreshable {
    final DialerItemLongClickListener listener;

    DialerContactBackNoOpAction(DialerItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
    }
}
