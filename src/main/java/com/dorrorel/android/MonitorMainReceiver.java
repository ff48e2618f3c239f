package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.PhoneUtils;

class MonitorMainReceiver extends BroadcastReceiver {
	final MonitorMainActivity activity;

	MonitorMainReceiver(MonitorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.dorrorel.android.phonecall.msg.locale")) {
			final int currentTab = activity.tabHost.getCurrentTab();
			activity.setupTabs();
			activity.tabHost.setCurrentTab(currentTab);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.title.update")) {
			if (activity.app.account == AccountInfo.EMPTY) {
				activity.setTitle(R.string.app_name);
			} else {
				activity.setTitle(activity.getString(R.string.label, PhoneUtils.toDialableNumber(activity.app.account.number)));
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.check.network")) {
			activity.refreshNetworkState();
		}
	}
}
