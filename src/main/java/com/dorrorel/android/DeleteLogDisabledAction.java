/*
 * Placeholder menu action whose refresh does nothing. The long-press menu pairs it with a delete
 * entry that is passed false.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class DeleteLogDisabledAction implements Refreshable {

    final CallLogItemLongClickListener listener;

    DeleteLogDisabledAction(CallLogItemLongClickListener listener) { this.listener = listener; }

    public void refresh() {

    }
}
