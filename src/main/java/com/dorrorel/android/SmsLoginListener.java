/*
 * Click handler that logs in with credentials found in the SMS inbox. It reads messages from one
 * sender, newest first, matches each body against the activity's pattern, and keeps the first pair
 * whose user name equals the typed id. On a match it shows a progress dialog, stores the pair on
 * the activity and broadcasts a login request limited to this package; otherwise it shows a
 * not-found toast.
 */
package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneUtils;

import java.util.regex.Matcher;

class SmsLoginListener implements View.OnClickListener {
	final LoginCtActivity activity;
	SmsLoginListener(LoginCtActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String username = null;
		String password = null;
		
		String userId = activity.userIdEdit.getText().toString();
		Uri uri = Uri.parse("content://sms/inbox");
	   	Cursor c = activity.getContentResolver().query(uri
	   									, null
	   									, "address='10622162802'"
	   									, null
	   									, "_id desc");
        if (c != null) {
	  		// The loop ends at the first accepted pair because both are then non-null; a rejected
	  		// match resets them to null so the scan continues.
	  		while (c.moveToNext() && username == null && password == null) {
	  			String body = c.getString(c.getColumnIndex("body"));
	  			Matcher m = LoginCtActivity.smsPattern.matcher(body);
	  			// Acts as an if: every path breaks, so each body is tested once and must match the
	  			// whole pattern.
	  			while (m.matches()) {
	  				username = m.group(1);
	  				password = m.group(2);
	  				if (username != null && username.equals(userId) && password != null) {
                        break;
	  				}
	  				username = password = null;
	  				break;
	  			}
	  		}
	  		/* Must close cursor */
            c.close();
        }

		if (username != null && password != null) {
            if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setTitle(activity.getString(R.string.DialogTitleLogin));
				activity.progressDialog.setMessage(activity.getString(R.string.DialogMessageLogin));
				activity.progressDialog.setCancelable(true);
				activity.progressDialog.setOnCancelListener(new SmsLoginCancelListener(this));
				activity.progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE
									, activity.getString(R.string.DialogButtonCancel)
									, new SmsLoginDialogCancelListener(this));
				activity.progressDialog.show();
			}
			activity.loginctNum = username;
			activity.loginctPwd = password;
			Intent login = new Intent("com.dorrorel.android.phonecall.msg.login");
			login.putExtra("userId", username);
			// The broadcast carries the password after PhoneUtils.rearrangeDigits, while
			// loginctPwd keeps it as read.
			login.putExtra("userPwd", PhoneUtils.rearrangeDigits(password));
			login.putExtra("network", activity.globalData.network);
			login.setPackage(activity.getPackageName());
			activity.sendBroadcast(login);
		} else {
			Toast.makeText(activity, R.string.ToastMessageNotFound, Toast.LENGTH_LONG).show();
		}
	}
}
