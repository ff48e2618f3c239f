/*
 * Tab container for monitoring, with a "Monitor" tab hosting MonitorPrepareActivity and a settings
 * tab hosting MonitorSettingsActivity. A custom title bar above the tabs shows a tappable message
 * when the network is not open. onCreate builds the title and content views, gets the tab host,
 * builds the tabs and registers a receiver for locale, title and network-check messages. Options
 * menu requests are passed to whichever tab activity is current.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.TabIndicatorView;

public class MonitorMainActivity extends TabActivity {

	TabHost tabHost;
	private boolean firstLaunch;
	GlobalData app;
	
	private View mainView = null;
	private TextView titleView = null;
	private ViewGroup contentLayout = null;

	{
		// Set by the instance initialiser so that only the first setupTabs call forwards the
		// caller's number.
		firstLaunch = true;
	}
	
	public void setupHooks() {}
	
	private MonitorMainReceiver statusReceiver = null;

	private void registerStatusReceiver () {
		statusReceiver = new MonitorMainReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.locale");
		filter.addAction("com.dorrorel.android.phonecall.msg.title.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.check.network");
		registerReceiver(statusReceiver, filter);
	}

	/**
	 * Can rebuild the tabs more than once. Each call clears and re-adds both tabs and ends by
	 * refreshing the network title.
	 */
	public void setupTabs() {
		Intent stateIntent;
		String numStr = getIntent().getStringExtra("Number");
		// The first tab is selected before clearing, so the host's current index points at a tab
		// that exists again once the tabs are re-added.
		tabHost.setCurrentTab(0);
		tabHost.clearAllTabs();
		TabHost.TabSpec spec;
		spec = tabHost.newTabSpec("Monitor");
		spec.setIndicator(new TabIndicatorView(this).setContent(getString(R.string.TextViewVideoMonitor), 
				getResources().getDrawable(R.drawable.monitor_tab)));
		if (firstLaunch) {
			// Only the first build passes the "Number" extra to the prepare tab. Later rebuilds
			// start it without one.
			stateIntent = new Intent(this, MonitorPrepareActivity.class).putExtra("Number", numStr);
			spec.setContent(stateIntent);
		} else {
			stateIntent = new Intent(this, MonitorPrepareActivity.class);
			spec.setContent(stateIntent);
		}
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("Monitored");
		spec.setIndicator(new TabIndicatorView(this).setContent(getString(R.string.TextViewMonitorSettings), 
				getResources().getDrawable(R.drawable.monitor_settings)));
		stateIntent = new Intent(this, MonitorSettingsActivity.class);
		spec.setContent(stateIntent);
		tabHost.addTab(spec);
		if (firstLaunch) {
			firstLaunch = false;
			if (numStr != null) {
				tabHost.setCurrentTab(0);
			}
		}
		refreshNetworkState();
	}

	public void initTabHost() {
		tabHost = getTabHost();
	}

	protected void refreshNetworkState() {
		// 2 means reconnecting, 1 means logging in, and 0 means neither. The title shows only in
		// state 2 when getNetworkType returns -1, and then it is also the only clickable case.
		int state = 2;
		if (!app.reconnecting) {
			if (app.connectionState == ConnectionState.LOGINNING) {
				state = 1;
			} else {
				state = 0;
			}
		}
		boolean clickable = false;
		if (state == 0) {
			titleView.setVisibility(View.GONE);
		} else if (state == 1) {
			titleView.setVisibility(View.GONE);
		} else if (state == 2) {
			titleView.setVisibility(View.VISIBLE);
			if (app.getNetworkType() == -1) {
				titleView.setText(R.string.TextCheckNetworkNotOpen);
				clickable = true;
				titleView.setOnClickListener(new OpenNetworkErrorListener(this));
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
		titleView.setClickable(clickable);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app and titleView must be set before setupTabs, because refreshNetworkState reads both.
		app = (GlobalData) getApplication();
		mainView = View.inflate(this, R.layout.monitor_main, null);

		contentLayout = new LinearLayout(this);
		((LinearLayout)contentLayout).setOrientation(LinearLayout.VERTICAL);
		titleView = (TextView) View.inflate(this, R.layout.custom_title, null);
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		// A vertical column with the status title at its natural height on top and the tab layout
		// filling the rest.
		contentLayout.addView(titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout.addView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		setContentView(contentLayout);

		// The tab host is fetched only after the content view holding it has been set.
		initTabHost();
		setupHooks();
		setupTabs();
		if (app.account == AccountInfo.EMPTY) {
			this.setTitle(R.string.app_name);
		} else {
			this.setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(app.account.number)));
		}
		registerStatusReceiver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered at the end of onCreate.
		unregisterReceiver(statusReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Activity curAct = this.getCurrentActivity();
		if (curAct != null) {
			return curAct.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and rebuilt by the current tab's activity each time it is shown, so
		// its items follow the selected tab.
		menu.clear();
		Activity curAct = this.getCurrentActivity();
		if (curAct != null) {
			curAct.onCreateOptionsMenu(menu);
			return curAct.onPrepareOptionsMenu(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}
}
