package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class FastConferenceSelectCountryAction implements Refreshable {

    final FastConferenceCountryClickListener owner;
    private final int slot;
    private final String[] codes;
    private final int codeIndex;

    FastConferenceSelectCountryAction(FastConferenceCountryClickListener fastConferenceCountryClickListener, int i, String[] strArr, int i2) {
        this.owner = fastConferenceCountryClickListener;
        this.slot = i;
        this.codes = strArr;
        this.codeIndex = i2;
    }

    /**
     * codeIndex is below the shortest of the country arrays, as the chooser loop builds it, so
     * codes[codeIndex] stays in range. Flag and visible row are set together.
     */
    @Override
    public void refresh() {
        this.owner.owner.targets[this.slot].setText(R.string.TextViewProfileMobile);
        this.owner.owner.countryCodes[this.slot].setText(this.codes[this.codeIndex]);
        this.owner.owner.countryLayouts[this.slot].setVisibility(View.VISIBLE);
        this.owner.owner.mobileFlags[this.slot] = true;
    }
}
