/*
 * Cancel button of the manual country-code dialog. It only dismisses the dialog and leaves the
 * join screen's code and mode unchanged.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CountryCodeCancelListener4 implements DialogInterface.OnClickListener {
    final OtherCountryCallback2 owner;

    CountryCodeCancelListener4(OtherCountryCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
