/*
 * Handles the login button. It reads the country code, user id and password fields and may rewrite
 * the user id through a stored mapping, then validates the id and the password. On success it
 * shows a progress dialog and broadcasts a login request limited to this app's package; on failure
 * it shows an error dialog and sends nothing. The progress dialog is shared with
 * LoginCancelListener and LoginProgressDismissListener through the activity's progressDialog
 * field.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountStore;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

class LoginButtonListener implements View.OnClickListener {
    final SimpleLoginActivity activity;

    LoginButtonListener(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.info("SimpleLoginActivity", "btnLogin Clicked");
        String countryCode = this.activity.countryCodeEdit.getText().toString().trim();
        String userId = this.activity.userIdEdit.getText().toString().trim();
        // The password is not trimmed, so it is sent as typed; only the format check below trims
        // it.
        String userPwd = this.activity.passwordEdit.getText().toString();
        if (this.activity.useCountryCode) {
            // Use the stored user id for this number if there is one
            String key = PhoneUtils.buildCountryKey(countryCode, userId);
            String value = AccountStore.getMappedNumber(activity, key);
            // With no mapping, the combined country key itself becomes the user id.
            if (value == null) {
                userId = key;
            } else {
                userId = value;
            }
        }
        if (PhoneUtils.isValidAnyFormat(userId)) {
            // Accepts 6 to 20 ASCII letters or digits after trimming, or an empty password; for
            // example abc123 passes, while abc12 or a password with a dash gets the error dialog.
            if (userPwd.trim().matches("[0-9a-zA-Z]{6,20}") || userPwd.trim().matches("")) {
                // A dialog is only created when none is recorded, so a second click while one is
                // set still sends a new broadcast but opens no second dialog.
                if (this.activity.progressDialog == null) {
                    this.activity.progressDialog = new ProgressDialog(this.activity);
                    this.activity.progressDialog.setTitle(this.activity.getString(R.string.DialogTitleLogin));
                    this.activity.progressDialog.setMessage(this.activity.getString(R.string.DialogMessageLogin));
                    this.activity.progressDialog.setCancelable(true);
                    this.activity.progressDialog.setOnCancelListener(new LoginCancelListener(this));
                    this.activity.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.activity.getString(R.string.DialogButtonCancel), new LoginProgressDismissListener(this));
                    this.activity.progressDialog.show();
                }
                int network = this.activity.globalData.network;
                Logger.info("SimpleLoginActivity", String.format("%s, %d", new Object[]{userId, Integer.valueOf(network)}));
                // setPackage limits delivery to receivers in this app; the bundle carries the id,
                // password, network and the server address chosen by ServerSelectListener.
                Intent tLoginIntent = new Intent("com.dorrorel.android.phonecall.msg.login");
                tLoginIntent.setPackage(this.activity.getPackageName());
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                bundle.putString("userPwd", userPwd);
                bundle.putInt("network", network);
                bundle.putString("ip", this.activity.serverIp);
                tLoginIntent.putExtras(bundle);
                this.activity.sendBroadcast(tLoginIntent);
                return;
            }
            new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.DialogTitleError)).setMessage(this.activity.getString(R.string.DialogMessageUserPwdEmpty)).setNeutralButton(this.activity.getString(R.string.DialogButtonClose), null).show();
            return;
        }
        new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.DialogTitleError)).setMessage(this.activity.getString(R.string.DialogMessageUserIdEmpty)).setNeutralButton(this.activity.getString(R.string.DialogButtonClose), null).show();
    }
}
