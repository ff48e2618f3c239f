package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class FastMonitorResetTargetAction implements Refreshable {

    final FastMonitorCountryClickListener owner;
    private final int slot;

    FastMonitorResetTargetAction(FastMonitorCountryClickListener fastMonitorCountryClickListener, int i) {
        this.owner = fastMonitorCountryClickListener;
        this.slot = i;
    }

    /**
     * Undoes a country or free-entry choice: label back to the target text, code row hidden,
     * mobile flag cleared, keeping flag and row in step.
     */
    @Override
    public void refresh() {
        this.owner.owner.targetLabels[this.slot].setText(R.string.TextViewMonitorTarget);
        this.owner.owner.countryCodeLayouts[this.slot].setVisibility(View.GONE);
        this.owner.owner.mobileFlags[this.slot] = false;
    }
}
