/*
 * Receiver for the bind-email screen that listens for the same bind-account reply action as the
 * bind-account screen and shows one of the same three long toasts.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

/**
 * 绑定邮箱广播接收器
 *
 */
public class BindEmailReceiver extends BroadcastReceiver{
	/**
	 * 绑定邮箱界面
	 */
	final BindEmailActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 绑定邮箱界面
	 */
	public BindEmailReceiver(final BindEmailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 广播消息处理分发
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		final Bundle bundle = intent.getExtras();
		
		if (action.equals("com.dorrorel.android.phonecall.msg.bind.account.reply")) {
			// Only three result codes produce a message. Any other value, including the 0 that
			// getInt returns when the key is absent, shows nothing.
			final int r = bundle.getInt("result");
			
			if (r == 40155) {
				Toast.makeText(this.activity, R.string.DialogMessageBindSuccessfully, Toast.LENGTH_LONG).show();
			} else if (r == 40156) {
				Toast.makeText(this.activity, R.string.DialogMessageBindFailed, Toast.LENGTH_LONG).show();
			} else if (r == 40133) {
				Toast.makeText(this.activity, R.string.DialogMessageBindFailedBinded, Toast.LENGTH_LONG).show();
			}
		}
	}
}
