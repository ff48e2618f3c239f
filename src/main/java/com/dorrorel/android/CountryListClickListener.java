/*
 * Maps a tap in the country dialog to its ChoiceItem by the clicked index and runs that item's
 * callback; the index lines up because the same list fills the adapter.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class CountryListClickListener implements DialogInterface.OnClickListener {
    final CountryCodePickerListener owner;
    private final List items;

    CountryListClickListener(CountryCodePickerListener owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ChoiceItem) this.items.get(which)).getAction().refresh();
    }
}
