/*
 * Placeholder menu action whose refresh does nothing. The long-press menu pairs it with an
 * add-contact entry that is passed false.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class AddContactDisabledAction implements Refreshable {

    final CallLogItemLongClickListener listener;

    AddContactDisabledAction(CallLogItemLongClickListener listener) { this.listener = listener; }

    public void refresh() {

    }
}
