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
import com.dorrorel.android.util.CpuInfo;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.TabIndicatorView;

/**
 * Multicast: join one, start one, search.
 */
public class MulticastMainActivity extends TabActivity {
	TabHost tabHost;
	GlobalData globalData;
	String[] roomInfo;
	private boolean firstRun = true;
	private TextView titleView;
	private MainActivityReceiver statusReceiver;

	public void refreshLayout() {
		boolean join = getIntent().getBooleanExtra("Join", false);
		tabHost.setCurrentTab(0);
		tabHost.clearAllTabs();
		TabHost.TabSpec joinSpec = tabHost.newTabSpec("Join");
		joinSpec.setIndicator(new TabIndicatorView(this).setContent(getString(R.string.ConferenceJoin),
				getResources().getDrawable(R.drawable.joiners)));
		if (firstRun && join)
			joinSpec.setContent(new Intent(this, MulticastJoinActivity.class).putExtra("Number", getIntent().getStringExtra("Number")));
		else
			joinSpec.setContent(new Intent(this, MulticastJoinActivity.class));
		tabHost.addTab(joinSpec);
		TabHost.TabSpec startSpec = tabHost.newTabSpec("Start");
		startSpec.setIndicator(new TabIndicatorView(this).setContent(getString(R.string.ConferenceChair),
				getResources().getDrawable(R.drawable.chairman)));
		startSpec.setContent(new Intent(this, WebMulticastActivity.class));
		tabHost.addTab(startSpec);
		TabHost.TabSpec searchSpec = tabHost.newTabSpec("Search");
		searchSpec.setIndicator(new TabIndicatorView(this).setContent(getString(R.string.ConferenceSearch),
				getResources().getDrawable(R.drawable.webconference)));
		searchSpec.setContent(new Intent(this, ConferenceSearchActivity.class));
		tabHost.addTab(searchSpec);
		if (firstRun) {
			firstRun = false;
			if (join)
				tabHost.setCurrentTab(0);
		}
		tabHost.getTabWidget().getChildTabViewAt(2).setEnabled(roomInfo != null);
		checkNetwork();
	}

	void checkNetwork() {
		boolean clickable = false;
		if (!globalData.reconnecting) {
			titleView.setVisibility(View.GONE);
		} else if (globalData.getNetworkType() == -1) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(R.string.TextCheckNetworkNotOpen);
			titleView.setOnClickListener(new NetworkUnavailableClickListener(this));
			clickable = true;
		} else {
			titleView.setVisibility(View.GONE);
		}
		titleView.setClickable(clickable);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalData = (GlobalData) getApplication();
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		titleView = (TextView) View.inflate(this, R.layout.custom_title, null);
		rootLayout.addView(titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootLayout.addView(View.inflate(this, R.layout.multicast_main, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		setContentView(rootLayout);
		tabHost = getTabHost();
		refreshLayout();
		if (globalData.account == AccountInfo.EMPTY) {
			setTitle(R.string.app_name);
		} else {
			setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
		}
		statusReceiver = new MainActivityReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.locale");
		filter.addAction("com.dorrorel.android.phonecall.msg.title.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.roominfo");
		filter.addAction("com.dorrorel.android.phonecall.msg.check.network");
		registerReceiver(statusReceiver, filter);
		Intent intent = new Intent("com.dorrorel.android.phonecall.msg.Office.connect");
		intent.putExtra("office", true);
		intent.putExtra("pda", CpuInfo.isSupported() && !globalData.pdaDisabled ? 2 : 1);
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Activity activity = getCurrentActivity();
		if (activity != null) {
			return activity.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		Activity activity = getCurrentActivity();
		if (activity != null) {
			activity.onCreateOptionsMenu(menu);
			return activity.onPrepareOptionsMenu(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}
}
