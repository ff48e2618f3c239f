package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class FastConferenceItemChosenListener implements DialogInterface.OnClickListener {

    final FastConferenceCountryClickListener owner;
    private final List items;

    FastConferenceItemChosenListener(FastConferenceCountryClickListener fastConferenceCountryClickListener, List list) {
        this.owner = fastConferenceCountryClickListener;
        this.items = list;
    }

    /**
     * Index is a position in the list passed to the adapter, so this must be that same list.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((ChoiceItem) this.items.get(i)).getAction().refresh();
    }
}
