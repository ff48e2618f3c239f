/*
 * Negative-button handler for the login progress dialog: clears the activity's dialog reference,
 * then cancels the dialog, which also fires any cancel listener set on it.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class LoginCancelButtonListener implements DialogInterface.OnClickListener {
	final LoginReceiver outer;
	LoginCancelButtonListener(LoginReceiver outer) {
		this.outer = outer;
	}
	
    public void onClick(DialogInterface dialog, int which) {
	    outer.activity.progressDialog = null;
	    dialog.cancel();
    }
}
