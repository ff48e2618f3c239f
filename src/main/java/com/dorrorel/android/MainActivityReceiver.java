package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.PhoneUtils;

class MainActivityReceiver extends BroadcastReceiver {
	final MulticastMainActivity activity;

	MainActivityReceiver(final MulticastMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();

		if (action.equals("com.dorrorel.android.phonecall.msg.locale")) {
			// The current tab is saved and reselected after refreshLayout so the user stays on the
			// same tab.
			final int selectedTab = this.activity.tabHost.getCurrentTab();
			this.activity.refreshLayout();
			this.activity.tabHost.setCurrentTab(selectedTab);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.title.update")) {
			// This is an identity comparison, so only the EMPTY instance itself shows the plain
			// app name.
			if (this.activity.globalData.account == AccountInfo.EMPTY)
				this.activity.setTitle(R.string.app_name);
			else {
				final String dialableNumber = PhoneUtils
						.toDialableNumber(this.activity.globalData.account.number);

				this.activity.setTitle(this.activity.getString(
						R.string.label, dialableNumber));
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Office.roominfo")) {
			this.activity.roomInfo = intent
					.getStringArrayExtra("Info");
			// Tab 2 is enabled only once room info arrives. A null extra leaves the tab as it was.
			if (this.activity.roomInfo != null)
				this.activity.tabHost.getTabWidget().getChildTabViewAt(2)
						.setEnabled(true);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.check.network"))
			this.activity.checkNetwork();
	}
}
