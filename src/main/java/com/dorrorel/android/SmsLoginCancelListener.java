/*
 * Runs when the SMS-login progress dialog is cancelled: broadcasts a login cancel request, then
 * puts a new non-cancelable progress dialog in the activity's field while the cancel is processed,
 * so the user cannot back out of it.
 */
package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

class SmsLoginCancelListener implements DialogInterface.OnCancelListener {
	final SmsLoginListener outer;
	SmsLoginCancelListener(SmsLoginListener outer) {
		this.outer = outer;
	}
			
    public void onCancel(DialogInterface dialog) {
	    outer.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.login.cancel"));
	        
        outer.activity.progressDialog = new ProgressDialog(outer.activity);
        outer.activity.progressDialog.setTitle(outer.activity.getString(R.string.DialogTitleCanceling));
        outer.activity.progressDialog.setMessage(outer.activity.getString(R.string.DialogMessageCanceling));
        outer.activity.progressDialog.setCancelable(false);
        outer.activity.progressDialog.show();
    }
}
