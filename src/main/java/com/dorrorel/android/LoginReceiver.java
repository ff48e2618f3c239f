/*
 * Broadcast receiver bound to the login activity that handles three actions: a login reply, a
 * direct-login request, and a reply to a login cancel. A reply first closes any progress dialog,
 * then either shows an error mapped from the result code or, on the success code, opens the chosen
 * main screen, saves the form's choices into global data and a zipped properties file, and
 * finishes the activity. The direct-login branch only fills the form and shows a progress dialog,
 * whose listeners clear the activity's reference when the user backs out.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

public class LoginReceiver extends BroadcastReceiver {
    final LoginActivity activity;
    
    public LoginReceiver(LoginActivity activity) {
    	this.activity = activity;
    }
    
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		final Bundle data = intent.getExtras();
		Logger.info("LOGIN", action);

        if (action.equals("com.dorrorel.android.phonecall.msg.login.reply")) {
        	int result = data.getInt("result");

            // Nulling the field after dismissing lets a later direct login create a fresh dialog.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
    			activity.progressDialog.dismiss();
    			activity.progressDialog = null;
            }

            String errMsg;
        	// Each listed code picks an error string; only 50014 takes the success path and
        	// returns, and any other value falls to the unknown-error message.
        	switch(result) {
				case 557:
		            errMsg = activity.getString(R.string.DialogMessageNumUnexist);
		            break;
				case 558:
		            errMsg = activity.getString(R.string.DialogMessageNumPassUnmatch);
		            break;
				case 507:
		            errMsg = activity.getString(R.string.DialogMessageNumOrPassError);
		            break;
				case 514:
		            errMsg = activity.getString(R.string.DialogMessageLoginError);
		            break;
				case -1:
		            errMsg = activity.getString(R.string.DialogMessageLoginTimeout);
		            break;
				case 33333:
		            errMsg = activity.getString(R.string.DialogMessageConnectServerFailed);
		            break;
				case 50014:
					Logger.info("LOGIN", "NativeMessage.ET_HALT");
					// Opening a main screen is optional; the saving below runs either way.
					if (activity.globalData.openMainAfterLogin) {
						// Invoke MainActivity
						Intent main = new Intent();
						// 0 follows appMode (0 gives the full main screen, anything else the
						// simple one), 1 and 7 open the simple screen with different Id extras,
						// and 2 to 6 each open one screen; any other value leaves the intent
						// without a class.
						if (activity.globalData.loginTarget == 0) {
							if (activity.globalData.appMode == 0) {
								main.setClass(context, MainActivity.class);
							} else {
								main.setClass(context, SimpleMainActivity.class);
							}
						} else if (activity.globalData.loginTarget == 1) {
							main.setClass(context, SimpleMainActivity.class);
							main.putExtra("Id", "VideoCall");
						} else if (activity.globalData.loginTarget == 2) {
							main.setClass(context, MonitorMainActivity.class);
						} else if (activity.globalData.loginTarget == 3) {
							main.setClass(context, MulticastMainActivity.class);
						} else if (activity.globalData.loginTarget == 4) {
							main.setClass(context, ConferenceMainActivity.class);
						} else if (activity.globalData.loginTarget == 5) {
							main.setClass(context, ContactMessageBrowserActivity.class);
						} else if (activity.globalData.loginTarget == 6) {
							main.setClass(context, FileSendActivity.class);
						} else if (activity.globalData.loginTarget == 7) {
							main.setClass(context, SimpleMainActivity.class);
							main.putExtra("Id", "Contact");
						}
						// Reset so the next login targets 0 unless something sets it again.
						activity.globalData.loginTarget = 0;
            			main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
						Bundle b = new Bundle();
						b.putBoolean("FromLogin", true);
						main.putExtras(b);
                    	activity.startActivity(main);
                    }
					
					// Save user input
        			activity.globalData.rememberPassword = activity.rememberPwdCheckBox.isChecked();
        			activity.globalData.autoLogin = activity.autoLoginCheckBox.isChecked();
        			// In mobile mode the saved id combines the country code with the trimmed
        			// number; otherwise the trimmed typed id is saved.
        			if (activity.useMobileNumber) {
						activity.globalData.userId = PhoneUtils.buildCountryKey(activity.countryCodeText.getText().toString().trim()
															, activity.userIdEdit.getText().toString().trim());
					} else {
						activity.globalData.userId = activity.userIdEdit.getText().toString().trim();
					}
    				// The password is kept only when remember is ticked; otherwise the empty
    				// string is saved in its place.
    				activity.globalData.userPassword = activity.globalData.rememberPassword ? activity.passwordEdit.getText().toString().trim() : "";
    				activity.globalData.network = activity.networkSpinner.getSelectedItemPosition();
    				// With limitNetwork set, spinner positions 2 and up are saved as 1; for
    				// example position 3 becomes 1.
    				if (activity.globalData.network >= 2 && activity.globalData.limitNetwork) {
    					activity.globalData.network = 1;
    				}
    				
    				// Save properties
    				Properties p = PropertiesStore.loadZipProperties(activity, "TV2TEL.props");
					p.setProperty("RemPwd", String.valueOf(activity.globalData.rememberPassword));
					p.setProperty("AutoLogin", String.valueOf(activity.globalData.autoLogin));
					p.setProperty("UserId", activity.globalData.userId);
					p.setProperty("UserPwd", PhoneUtils.encodeText(activity.globalData.userPassword));
					p.setProperty("Network", String.valueOf(activity.globalData.network));
					// Properties rejects null values, so LoginIp is written only when known.
					if (activity.globalData.loginIp != null) {
						p.setProperty("LoginIp",  activity.globalData.loginIp);
					}
					PropertiesStore.saveZipProperties(activity, p, "TV2TEL.props");
					
                	// Returning here skips the error dialog that every failure code reaches.
                	activity.finish();
                	return;
				default:
					errMsg = activity.getString(R.string.DialogMessageUnknownError);
		            break;
            }

            new AlertDialog.Builder(context)
								.setTitle(activity.getString(R.string.DialogTitleError))
            					.setMessage(errMsg)
            					.setNeutralButton(activity.getString(R.string.DialogButtonClose), null)
            					.show();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.register.directlogin")) {
			activity.userIdEdit.setText(data.getString("Tv2tel"));
			activity.passwordEdit.setText(data.getString("Password"));
			// Network falls back to spinner position 2 when the extra is absent.
			activity.networkSpinner.setSelection(data.getInt("Network", 2), true);
            // At most one progress dialog is tracked; if one is already referenced, nothing new is
            // shown.
            if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setTitle(activity.getString(R.string.DialogTitleLogin));
				activity.progressDialog.setMessage(activity.getString(R.string.DialogMessageLogin));
				activity.progressDialog.setCancelable(true);
				// Back and the cancel button both null the activity's reference, so this check
				// passes next time.
				activity.progressDialog.setOnCancelListener(new ProgressCancelListener2(this));
				activity.progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE
									, activity.getString(R.string.DialogButtonCancel)
									, new LoginCancelButtonListener(this));
				activity.progressDialog.show();
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.login.cancel.reply")) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
		}
	}
}
