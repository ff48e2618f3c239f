package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.PhoneUtils;

/**
 * 主界面组：换肤时更新背景，语言或标题更新时更新标题
 */
public class MainSettingsReceiver extends BroadcastReceiver {
	final MainActivityGroup group;

	public MainSettingsReceiver(MainActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.dorrorel.android.phonecall.msg.skin.update")) {
			group.applySkin();
		} else if (group.globalData.account == AccountInfo.EMPTY) {
			group.setTitle(R.string.app_name);
		} else {
			group.setTitle(group.getString(R.string.label, PhoneUtils.toDialableNumber(group.globalData.account.number)));
		}
	}
}
