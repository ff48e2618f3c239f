/*
 * Cancel-button handler for the country code dialog; it only dismisses the dialog and leaves the
 * login screen's state untouched.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener {
	final OtherCountryCallback3 outer;
	DismissDialogListener4(OtherCountryCallback3 outer) {
    	this.outer = outer;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
