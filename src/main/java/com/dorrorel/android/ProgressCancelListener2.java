package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * Cancel listener for the direct-login progress dialog that drops the activity's reference, so the
 * next direct login builds a new dialog.
 */
class ProgressCancelListener2 implements DialogInterface.OnCancelListener {
	final LoginReceiver outer;
	
	ProgressCancelListener2(LoginReceiver outer) {
		this.outer = outer;
	}
	
    public void onCancel(DialogInterface dialog) {
    	outer.activity.progressDialog = null;
    }
}
