/*
 * Does nothing when run. The CallLogEntry2 long-press menu pairs it with its delete row, which is
 * built with a false flag.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class DialerDeleteNoOpAction implements Refreshable {
    final DialerItemLongClickListener listener;

    DialerDeleteNoOpAction(DialerItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
    }
}
