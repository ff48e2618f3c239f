/*
 * Hosts the audio meeting screen as two tabs, join and chair, under a status bar that can show a
 * "network not open" notice. onCreate builds the layout, then fetches the tab host, builds the
 * tabs and registers a receiver for four actions. It then broadcasts a connect request. Pressing
 * back broadcasts a self-leave message. Option menu calls go to whichever tab activity is current.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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

public class AudioMeetingMainActivity extends TabActivity {

	TabHost tabHost;
	GlobalData globalData;
	private boolean firstLaunch = true;
	private View mainView = null;
	private TextView titleView = null;
	private ViewGroup rootLayout = null;
	/**
	 * Numbers exposed to tabs through getJoinNumbers.
	 */
	String[] joinNumbers;

	private void registerReceivers() {
		receiver = new AudioMeetingMainReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.locale");
		filter.addAction("com.dorrorel.android.phonecall.msg.title.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.roominfo.ready");
		filter.addAction("com.dorrorel.android.phonecall.msg.check.network");
		registerReceiver(receiver, filter);
	}

	public void initViews() {
	}

	/**
	 * Rebuilds both tabs from scratch. The join tab receives the Number and Pwd extras only when
	 * this is the first launch and the intent has Join=true. Later rebuilds start it with a bare
	 * intent, because firstLaunch is cleared here.
	 */
	public void setupTabs() {
		boolean openJoin = getIntent().getBooleanExtra("Join", false);
		String num = getIntent().getStringExtra("Number");
		String pwd = getIntent().getStringExtra("Pwd");

		this.tabHost.setCurrentTab(0);
		this.tabHost.clearAllTabs();

		TabHost.TabSpec joinSpec = this.tabHost
				.newTabSpec("Participate");
		joinSpec.setIndicator(new TabIndicatorView(this).setContent(getString(
				R.string.ConferenceJoin), getResources().getDrawable(
				R.drawable.joiners)));
		if (firstLaunch && openJoin)
			// use extras for default settings
			joinSpec.setContent(new Intent(this, AudioMeetingJoinActivity.class)
					.putExtra("Number", num).putExtra("Pwd",
							pwd)
			);
		else
			joinSpec.setContent(new Intent(this, AudioMeetingJoinActivity.class));
		tabHost.addTab(joinSpec);

		TabHost.TabSpec chairSpec = this.tabHost
				.newTabSpec("Chair");
		chairSpec.setIndicator(new TabIndicatorView(this).setContent(
				getString(R.string.ConferenceChair), getResources()
						.getDrawable(R.drawable.chairman)));
		chairSpec.setContent(new Intent(this, AudioMeetingChairActivity.class));
		tabHost.addTab(chairSpec);

		if (firstLaunch) {
			if (openJoin) {
				tabHost.setCurrentTab(0);
			}
			firstLaunch = false;
		}
		updateTitleBar();

	}

	public void initTabHost() {
		tabHost = getTabHost();
	}

	protected void updateTitleBar() {
		// Reconnecting (2) outranks logging in (1), and any other state is 0. The bar is shown
		// only for 2 with network type -1, and only then does it get text, a click listener and
		// clickable=true; every other case hides it.
		int titleBarStatus = 0;
		if (globalData.reconnecting)
			titleBarStatus = 2;
		else if (globalData.connectionState == ConnectionState.LOGINNING)
			titleBarStatus = 1;
		else
			titleBarStatus = 0;
		boolean clickable = false;
		if (titleBarStatus == 0) {
			titleView.setVisibility(View.GONE);
		} else if (titleBarStatus == 1) {
			titleView.setVisibility(View.GONE);
		} else if (titleBarStatus == 2) {
			titleView.setVisibility(View.VISIBLE);
			if (globalData.getNetworkType() == -1) {
				titleView.setText(R.string.TextCheckNetworkNotOpen);
				titleView.setOnClickListener(new NetworkUnavailableListener(
						this));
				clickable = true;
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
		titleView.setClickable(clickable);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back sends self-leave, so one press broadcasts once; the event
		// still goes to super, so normal back handling goes on.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			sendBroadcast(new Intent(
					"com.dorrorel.android.phonecall.msg.audiomeeting.joiner.selfleave"));
		}
		return super.dispatchKeyEvent(event);

	}

	public String[] getJoinNumbers() {
		return joinNumbers;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes configuration changes on to the embedded activities registered as "Function" and
		// "Setting", when they exist.
		LocalActivityManager lam = getLocalActivityManager();
		Activity functionActivity = lam.getActivity("Function");
		if (functionActivity != null) {
			functionActivity.onConfigurationChanged(newConfig);
		}
		Activity settingActivity = lam.getActivity("Setting");
		if (settingActivity != null) {
			settingActivity.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("AUDIOMEETINGMAIN", "onCreate");
		super.onCreate(savedInstanceState);
		this.globalData = (GlobalData) super.getApplication();
		mainView = View.inflate(this, R.layout.audio_meeting_main, null);
		// The root is a vertical layout: the title view on top at its content height, then the
		// inflated main layout filling the rest.
		rootLayout = new LinearLayout(this);
		((LinearLayout) rootLayout).setOrientation(LinearLayout.VERTICAL);
		titleView = (TextView) View.inflate(this, R.layout.custom_title, null);
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		rootLayout.addView(titleView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		rootLayout.addView(mainView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		setContentView(rootLayout);

		// setupTabs needs the tab host from initTabHost, and its updateTitleBar call needs
		// titleView, so both must exist before it runs.
		this.initTabHost();
		this.initViews();
		this.setupTabs();

		// Shows the app name when no account is set, otherwise the label with the account number
		// in dialable form.
		if (globalData.account == AccountInfo.EMPTY) {
			setTitle(R.string.app_name);
		} else {
			setTitle(getString(R.string.label,
					PhoneUtils.toDialableNumber(globalData.account.number)));
		}

		this.registerReceivers();
		// The connect request is sent after the receivers are registered, so the room-info-ready
		// reply can be received here.
		sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.audiomeeting.connect"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(this.receiver);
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
		boolean retval;
		// The menu is cleared each time and rebuilt by the current tab activity's create and
		// prepare methods, so items from a previous tab do not remain.
		menu.clear();

		Activity activity = getCurrentActivity();
		if (activity != null) {
			activity.onCreateOptionsMenu(menu);
			retval = activity.onPrepareOptionsMenu(menu);
		} else {
			retval = super.onPrepareOptionsMenu(menu);
		}
		return retval;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private AudioMeetingMainReceiver receiver = null;
}
