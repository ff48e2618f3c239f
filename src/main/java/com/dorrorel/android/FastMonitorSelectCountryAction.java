package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class FastMonitorSelectCountryAction implements Refreshable {

    final FastMonitorCountryClickListener owner;
    private final int slot;
    private final String[] codes;
    private final int codeIndex;

    FastMonitorSelectCountryAction(FastMonitorCountryClickListener fastMonitorCountryClickListener, int i, String[] strArr, int i2) {
        this.owner = fastMonitorCountryClickListener;
        this.slot = i;
        this.codes = strArr;
        this.codeIndex = i2;
    }

    @Override
    public void refresh() {
        // codeIndex is below the shortest of the country arrays, as the chooser loop builds it, so
        // codes[codeIndex] stays in range. Flag and visible row are set together.
        this.owner.owner.targetLabels[this.slot].setText(R.string.TextViewProfileMobile);
        this.owner.owner.countryCodeInputs[this.slot].setText(this.codes[this.codeIndex]);
        this.owner.owner.countryCodeLayouts[this.slot].setVisibility(View.VISIBLE);
        this.owner.owner.mobileFlags[this.slot] = true;
    }
}
