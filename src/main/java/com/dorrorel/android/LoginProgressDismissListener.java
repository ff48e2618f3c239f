/*
 * Cancel button handler for the login progress dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class LoginProgressDismissListener implements DialogInterface.OnClickListener {
    final LoginButtonListener owner;

    LoginProgressDismissListener(LoginButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared before cancel() because cancel() triggers LoginCancelListener, which then stores
        // its own canceling dialog in this field.
        this.owner.activity.progressDialog = null;
        dialog.cancel();
    }
}
