/*
 * Runs when the login progress dialog is cancelled. It broadcasts a login cancel request and
 * replaces the activity's progressDialog with a canceling dialog.
 */
package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginButtonListener owner;

    LoginCancelListener(LoginButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        this.owner.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.login.cancel"));
        this.owner.activity.progressDialog = new ProgressDialog(this.owner.activity);
        this.owner.activity.progressDialog.setTitle(this.owner.activity.getString(R.string.DialogTitleCanceling));
        this.owner.activity.progressDialog.setMessage(this.owner.activity.getString(R.string.DialogMessageCanceling));
        // Back cannot dismiss this dialog, and it keeps progressDialog non-null, so
        // LoginButtonListener opens no new progress dialog while it is set.
        this.owner.activity.progressDialog.setCancelable(false);
        this.owner.activity.progressDialog.show();
    }
}
