/*
 * Runs the action at the tapped index of the CallLogEntry menu's list. It is the same list given
 * to the adapter, so indexes line up with the rows shown.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class DialerLogChoiceListener implements DialogInterface.OnClickListener {
    final DialerItemLongClickListener listener;
    private final List items;

    DialerLogChoiceListener(DialerItemLongClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface d, int idx) {
        ((ChoiceItem) items.get(idx)).getAction().refresh();
    }
}
