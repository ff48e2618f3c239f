/*
 * Stores the transport IP for the selected spinner row in selectedIp, which the start button uses
 * unless a custom IP is checked.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

class RoomSelectionListener implements AdapterView.OnItemSelectedListener {
    final ConferenceChairActivity activity;

    RoomSelectionListener(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String[] ipOptions = activity.ipOptions;
        int index = position;
        // An out-of-range position falls back to the first IP, so position 5 with 3 options gives
        // ipOptions[0]. ipOptions must hold at least one entry.
        if (position < 0 || position >= ipOptions.length) {
            index = 0;
        }
        activity.selectedIp = ipOptions[index];
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
