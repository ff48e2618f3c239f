package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

/**
 * 接收注册响应：成功后用新号码直接登录，失败时提示
 */
public class RegisterReplyReceiver extends BroadcastReceiver {
	final RegisterActivity activity;

	public RegisterReplyReceiver(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int result = intent.getIntExtra("result", 0);
		if (result == 503) {
			Intent login = new Intent("com.dorrorel.android.phonecall.msg.register.directlogin");
			login.putExtra("Tv2tel", intent.getStringExtra("Tv2tel"));
			login.putExtra("Password", activity.pwdField.getText().toString());
			login.putExtra("Network", activity.network);
			login.setPackage(activity.getPackageName());
			activity.sendBroadcast(login);
			activity.finish();
			return;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleError)
				.setMessage(result == 33333 ? R.string.DialogMessageConnectServerFailed : R.string.DialogMessageUnknownError)
				.setPositiveButton(R.string.DialogButtonClose, activity.dialogListener).show();
	}
}
