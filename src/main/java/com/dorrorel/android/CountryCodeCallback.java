/*
 * Callback for one listed country. On refresh it shows the code at its index on the country button
 * with a leading plus sign, copies the bare code into the hidden code field, and turns country
 * code use on.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.Refreshable;

class CountryCodeCallback implements Refreshable {
    final CountryCodePickerListener owner;
    private final String[] countryCodes;
    private final int index;

    CountryCodeCallback(CountryCodePickerListener owner, String[] countryCodes, int index) {
        this.owner = owner;
        this.countryCodes = countryCodes;
        this.index = index;
    }

    @Override
    public void refresh() {
        this.owner.activity.countryButton.setText("+" + this.countryCodes[this.index]);
        this.owner.activity.countryCodeEdit.setText(this.countryCodes[this.index]);
        this.owner.activity.countryCodeEdit.setVisibility(View.GONE);
        this.owner.activity.useCountryCode = true;
    }
}
