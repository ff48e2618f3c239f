/*
 * Handles a dialog click by running the refresh action of the ChoiceItem at the clicked position,
 * so the list must be in the same order the dialog's adapter shows.
 */
package com.dorrorel.android.util;

import android.content.DialogInterface;

import java.util.List;

class ChoiceClickListener implements DialogInterface.OnClickListener {

    final ActivityBroadcastReceiver receiver;
    private final List items;

    ChoiceClickListener(ActivityBroadcastReceiver receiver, List items) {
        this.receiver = receiver;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChoiceItem item = (ChoiceItem) items.get(which);
        item.getAction().refresh();
    }
}
