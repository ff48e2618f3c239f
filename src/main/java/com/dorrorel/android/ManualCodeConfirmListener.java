/*
 * OK button of the manual country-code dialog. It copies the typed code into the join screen's
 * code field and switches the screen to mobile mode.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;

class ManualCodeConfirmListener implements DialogInterface.OnClickListener {
    final OtherCountryCallback2 owner;
    private final EditText input;

    ManualCodeConfirmListener(OtherCountryCallback2 owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = input.getText().toString();
        // Empty input returns early and keeps the previous label, code and mode. The text is not
        // trimmed, so input made only of spaces passes this check and is applied.
        if (value == null || value.length() == 0) {
            return;
        }
        owner.owner.activity.numberLabel.setText(R.string.TextViewProfileMobile);
        owner.owner.activity.countryCodeInput.setText(value);
        owner.owner.activity.countryCodeLayout.setVisibility(View.VISIBLE);
        owner.owner.activity.mobileMode = true;
    }
}
