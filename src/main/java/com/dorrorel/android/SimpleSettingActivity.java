package com.dorrorel.android;

import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ActionItem;

import java.util.ArrayList;

/**
 * 简版设置：帐户管理、充值或查询、高级设置、注销
 */
public class SimpleSettingActivity extends SettingsGridActivity {
	private FreeModeBroadcastReceiver freeModeReceiver;

	@Override
	void buildItems() {
		gridItems = new ArrayList();
		gridItems.add(new ActionItem(R.string.ButtonAccountManagement, R.drawable.account, new AccountManagementListener(this)));
		gridItems.add(new ActionItem(R.string.ButtonQueryRecharge, R.drawable.recharge, new RechargeQueryListener(this)));
		gridItems.add(new ActionItem(R.string.TextViewSettings, R.drawable.settings, new OtherSettingListener(this)));
		gridItems.add(new ActionItem(R.string.TextViewLogout, R.drawable.logout, new LogoutListener(this)));
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		freeModeReceiver = new FreeModeBroadcastReceiver(this);
		registerReceiver(freeModeReceiver, new IntentFilter("com.dorrorel.android.phonecall.msg.freemode.update"));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(freeModeReceiver);
		super.onDestroy();
	}
}
