/*
 * Dialog item handler for CallLogEntry menus that runs the refresh of the action at the tapped
 * position.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class CallRecordMenuClickListener implements DialogInterface.OnClickListener {

    private final List items;

    final CallLogItemLongClickListener listener;

    CallRecordMenuClickListener(CallLogItemLongClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The position indexes the same list the adapter shows, so both must keep one order.
        // List.get throws for a position outside the list.
        ChoiceItem choiceItem = (ChoiceItem) items.get(which);
        choiceItem.getAction().refresh();
    }
}
