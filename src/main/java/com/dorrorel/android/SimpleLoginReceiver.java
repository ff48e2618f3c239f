package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

/**
 * 简易版登录界面接收登录响应
 */
public class SimpleLoginReceiver extends BroadcastReceiver {
	final SimpleLoginActivity activity;

	public SimpleLoginReceiver(SimpleLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.progressDialog = null;
		if (!intent.getAction().equals("com.dorrorel.android.phonecall.msg.login.reply")) {
			return;
		}
		int result = intent.getIntExtra("result", 0);
		if (result == 50014) {
			Intent main = new Intent(context, SimpleMainActivity.class);
			main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			main.putExtra("FromLogin", true);
			activity.startActivity(main);
			activity.finish();
			return;
		}
		int msg = R.string.DialogMessageUnknownError;
		if (result == 507 || result == 558) {
			msg = R.string.DialogMessageNumOrPassError;
		} else if (result == 557) {
			msg = R.string.DialogMessageNumUnexist;
		} else if (result == -1) {
			msg = R.string.DialogMessageLoginTimeout;
		} else if (result == 33333) {
			msg = R.string.DialogMessageConnectServerFailed;
		}
		new AlertDialog.Builder(context).setTitle(R.string.DialogTitleError)
				.setMessage(msg)
				.setNeutralButton(R.string.DialogButtonClose, null).show();
	}
}
