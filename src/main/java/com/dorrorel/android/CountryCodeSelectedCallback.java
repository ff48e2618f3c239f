/*
 * Applies one picked country by switching the join screen to mobile mode, showing the country-code
 * row and filling it with the code at the stored index.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class CountryCodeSelectedCallback implements Refreshable {
    final CountryCodePickerListener2 owner;
    /**
     * The index is always below the shortest resource array's length, so countryCodes[index] is in
     * range.
     */
    private final String[] countryCodes;
    private final int index;

    CountryCodeSelectedCallback(CountryCodePickerListener2 owner, String[] countryCodes, int index) {
        this.owner = owner;
        this.countryCodes = countryCodes;
        this.index = index;
    }

    @Override
    public void refresh() {
        owner.activity.numberLabel.setText(R.string.TextViewProfileMobile);
        owner.activity.countryCodeInput.setText(countryCodes[index]);
        owner.activity.countryCodeLayout.setVisibility(View.VISIBLE);
        owner.activity.mobileMode = true;
    }
}
