/*
 * Dialog button handler for the CountryCodeDialogAction dialog that only dismisses the dialog it
 * was clicked in.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener{
	final CountryCodeDialogAction owner;
	DismissClickListener2(CountryCodeDialogAction countryCodeDialogAction) {
		this.owner = countryCodeDialogAction;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
