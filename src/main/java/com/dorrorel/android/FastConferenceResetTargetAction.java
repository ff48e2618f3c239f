package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class FastConferenceResetTargetAction implements Refreshable {

    final FastConferenceCountryClickListener owner;
    private final int slot;

    FastConferenceResetTargetAction(FastConferenceCountryClickListener fastConferenceCountryClickListener, int i) {
        this.owner = fastConferenceCountryClickListener;
        this.slot = i;
    }

    /**
     * Undoes a country or free-entry choice: label back to the target text, code row hidden,
     * mobile flag cleared, keeping flag and row visibility in step.
     */
    @Override
    public void refresh() {
        this.owner.owner.targets[this.slot].setText(R.string.TextViewMonitorTarget);
        this.owner.owner.countryLayouts[this.slot].setVisibility(View.GONE);
        this.owner.owner.mobileFlags[this.slot] = false;
    }
}
