package com.dorrorel.android;

import com.dorrorel.android.util.Refreshable;

class DefaultCountryCallback implements Refreshable {
    final CountryCodePickerListener owner;

    DefaultCountryCallback(CountryCodePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        this.owner.activity.countryButton.setText("ExampleNet");
        this.owner.activity.countryCodeEdit.setVisibility(8);
        this.owner.activity.useCountryCode = false;
    }
}
