/*
 * OK handler for the custom country code dialog, which applies the typed code to the login screen
 * the same way a listed country does.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class CountryCodeConfirmListener2 implements DialogInterface.OnClickListener {
    final OtherCountryCallback owner;
    private final EditText input;

    CountryCodeConfirmListener2(OtherCountryCallback owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String countryCode = this.input.getText().toString();
        // An empty entry changes nothing, so the previous selection and useCountryCode stay as
        // they were; for input 44 the button shows +44 and the field holds 44.
        if (countryCode != null && countryCode.length() != 0) {
            this.owner.owner.activity.countryButton.setText("+" + countryCode);
            this.owner.owner.activity.countryCodeEdit.setText(countryCode);
            this.owner.owner.activity.countryCodeEdit.setVisibility(View.GONE);
            this.owner.owner.activity.useCountryCode = true;
        }
    }
}
