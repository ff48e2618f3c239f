/*
 * Negative button of the SMS-login progress dialog: clears the activity's reference before
 * cancelling, and the cancel then runs SmsLoginCancelListener, which installs a replacement
 * dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class SmsLoginDialogCancelListener implements DialogInterface.OnClickListener {
	final SmsLoginListener outer;
	SmsLoginDialogCancelListener(SmsLoginListener outer) {
		this.outer = outer;
	}
	
    public void onClick(DialogInterface dialog, int which) {
	    outer.activity.progressDialog = null;
	    dialog.cancel();
    }
}
