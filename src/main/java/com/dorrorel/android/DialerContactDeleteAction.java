/*
 * Menu action for a contact row that passes the row to the dialer's showDeleteDialog. The
 * long-press menu builds this row with a false flag when the row's lookup key is "0".
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.Refreshable;

class DialerContactDeleteAction implements Refreshable {
    final DialerItemLongClickListener listener;
    private final ContactEntry row;

    DialerContactDeleteAction(DialerItemLongClickListener listener, ContactEntry row) {
        this.listener = listener;
        this.row = row;
    }

    @Override
    public void refresh() {
        listener.activity.showDeleteDialog(this.row);
    }
}
