package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class FastMonitorItemChosenListener implements DialogInterface.OnClickListener {

    final FastMonitorCountryClickListener owner;
    private final List items;

    FastMonitorItemChosenListener(FastMonitorCountryClickListener fastMonitorCountryClickListener, List list) {
        this.owner = fastMonitorCountryClickListener;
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
