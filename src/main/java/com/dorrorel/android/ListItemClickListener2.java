/*
 * Handles a dialog list click by running refresh on the action of the ChoiceItem at the clicked
 * position.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class ListItemClickListener2
implements DialogInterface.OnClickListener {
    final AddContactCountryClickListener owner;
    private final List items;

    ListItemClickListener2(AddContactCountryClickListener addContactCountryClickListener, List list) {
        this.owner = addContactCountryClickListener;
        this.items = list;
    }

    /**
     * The which index is used directly as a list index, so the list must hold ChoiceItem elements
     * in the dialog's item order.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ((ChoiceItem)this.items.get(which)).getAction().refresh();
    }
}
