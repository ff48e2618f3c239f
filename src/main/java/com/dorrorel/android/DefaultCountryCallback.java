/*
 * Callback for the first, fixed country list entry: it sets the button text, hides the code field
 * and turns country code use off, so login sends the user id as typed.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.Refreshable;

class DefaultCountryCallback implements Refreshable {
    final CountryCodePickerListener owner;

    DefaultCountryCallback(CountryCodePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        this.owner.activity.countryButton.setText("ExampleNet");
        this.owner.activity.countryCodeEdit.setVisibility(View.GONE);
        this.owner.activity.useCountryCode = false;
    }
}
