/*
 * Sends a picker click to the ChoiceItem at the clicked position and runs its Refreshable action.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class CountryItemClickListener2 implements DialogInterface.OnClickListener {
    final CountryCodePickerListener2 activity;
    /**
     * This must be the same list given to the dialog's adapter, so that which selects the entry
     * the user saw.
     */
    private final List items;

    CountryItemClickListener2(CountryCodePickerListener2 activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ChoiceItem) items.get(which)).getAction().refresh();
    }
}
