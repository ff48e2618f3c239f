package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ChoiceItem;

import java.util.List;

class CountryItemClickListener4 implements DialogInterface.OnClickListener {

    final MonitorCountryClickListener owner;
    private final List items;

    CountryItemClickListener4(MonitorCountryClickListener monitorCountryClickListener, List list) {
        this.owner = monitorCountryClickListener;
        this.items = list;
    }

    /**
     * The index is a position in the same list the dialog adapter shows, so both must be built
     * from one list.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((ChoiceItem) this.items.get(i)).getAction().refresh();
    }
}
