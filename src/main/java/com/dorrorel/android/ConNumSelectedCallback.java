/*
 * Runs when the picker's first entry is chosen. It relabels the number field, hides the
 * country-code row and clears mobileMode, so the typed country code is no longer prefixed on join.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class ConNumSelectedCallback implements Refreshable {
    final CountryCodePickerListener2 owner;

    ConNumSelectedCallback(CountryCodePickerListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        owner.activity.numberLabel.setText(R.string.TextViewConNum);
        owner.activity.countryCodeLayout.setVisibility(View.GONE);
        owner.activity.mobileMode = false;
    }
}
