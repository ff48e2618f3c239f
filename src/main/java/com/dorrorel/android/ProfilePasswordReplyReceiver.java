package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

/**
 * 修改密码的响应：525 成功，其他失败
 */
public class ProfilePasswordReplyReceiver extends BroadcastReceiver {
	final ProfilePasswordActivity activity;

	public ProfilePasswordReplyReceiver(ProfilePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getIntExtra("result", 0) == 525) {
			Toast.makeText(activity, R.string.ToastModifyProfileSuccessfully, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, R.string.ToastModifyProfileFailed, Toast.LENGTH_LONG).show();
		}
	}
}
