/*
 * Cancel button of the custom country-code dialog. It only dismisses the dialog, so the picker
 * stays open and no result is set.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CountryPickerCustomCodeCancelListener implements DialogInterface.OnClickListener {
	final CountryPickerItemClickListener picker;

    CountryPickerCustomCodeCancelListener(CountryPickerItemClickListener picker) {
        this.picker = picker;
    }

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
