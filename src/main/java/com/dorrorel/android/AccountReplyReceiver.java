package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 帐户查询结果：成功(errno为0)时刷新，失败时提示
 */
public class AccountReplyReceiver extends BroadcastReceiver {
	final AccountQueryActivity activity;

	public AccountReplyReceiver(AccountQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int errno = intent.getIntExtra("errno", 0);
		if (errno == 0) {
			activity.refreshAccountInfo();
		} else {
			activity.showQueryError(errno);
		}
	}
}
