/*
 * Does nothing when run. The CallLogEntry2 long-press menu pairs it with its add-contact row,
 * which is built with a false flag.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class DialerAddNoOpAction implements Refreshable {
    final DialerItemLongClickListener listener;

    DialerAddNoOpAction(DialerItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
    }
}
