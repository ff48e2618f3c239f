/*
 * Negative-button handler for the custom country code dialog; it only dismisses the dialog and
 * leaves the current country selection unchanged.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final OtherCountryCallback owner;

    CancelDialogListener(OtherCountryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
