/*
 * Hosts the conference screens as three tabs (join, chair, search) beneath a status title bar, and
 * links the app-wide GlobalData state to its child activities. onCreate stacks the title view
 * above the inflated tab content, adds the tabs, sets the window title from the account, registers
 * a status receiver and broadcasts a connect request. Child tabs read numbers through getNumbers.
 * Options-menu handling is delegated to the current child, and configuration changes are passed on
 * to child activities.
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
import com.dorrorel.android.util.CpuInfo;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.TabIndicatorView;

public class ConferenceMainActivity extends TabActivity
{
	TabHost tabHost;
	GlobalData globalData;
	/**
	 * Its null or non-null state enables the search tab here and the join buttons in
	 * ConferenceJoinActivity.
	 */
	String [] numbers;
	/**
	 * The "Join" extras are passed to the join tab only on the first addTabs call, so later
	 * rebuilds open a blank join tab.
	 */
	private boolean firstRun = true;
	private View mainView = null;
	private TextView titleView = null;
	private ViewGroup rootLayout = null;
	private ConferenceMainReceiver statusReceiver = null;
	
	private void registerStatusReceiver()
	{
		statusReceiver = new ConferenceMainReceiver(this);
		IntentFilter statusfilter = new IntentFilter();
		statusfilter.addAction("com.dorrorel.android.phonecall.msg.locale");
		statusfilter.addAction("com.dorrorel.android.phonecall.msg.title.update");
		statusfilter.addAction("com.dorrorel.android.phonecall.msg.Office.roominfo");
		statusfilter.addAction("com.dorrorel.android.phonecall.msg.check.network");
		registerReceiver(statusReceiver, statusfilter);
	}
	
	public void setupLayout()
	{	
		
	}

	/**
	 * Resetting to tab 0 before clearing keeps the host's current index valid while the tabs are
	 * re-added from index 0.
	 */
	public void addTabs()
	{		
		boolean join = getIntent().getBooleanExtra("Join", false);
		String num = getIntent().getStringExtra("Number");
		String password = getIntent().getStringExtra("Pwd");
		
		tabHost.setCurrentTab(0);
		tabHost.clearAllTabs();
		TabHost.TabSpec participateSpec = tabHost.newTabSpec("Participate");
		participateSpec.setIndicator(new TabIndicatorView(this).setContent(getString(R.string.ConferenceJoin),
				getResources().getDrawable(R.drawable.joiners)));
		if (firstRun && join)
			participateSpec.setContent(new Intent(this, ConferenceJoinActivity.class)
				.putExtra("Number", num)
				.putExtra("Pwd", password));
		else
			participateSpec.setContent(new Intent(this, ConferenceJoinActivity.class));
		tabHost.addTab(participateSpec);
		
		TabHost.TabSpec chairSpec = tabHost.newTabSpec("Chair");
		chairSpec.setIndicator(new TabIndicatorView(this).setContent(getString(R.string.ConferenceChair),
				getResources().getDrawable(R.drawable.chairman)));
		chairSpec.setContent(new Intent(this, ConferenceChairActivity.class));
		tabHost.addTab(chairSpec);
		
		TabHost.TabSpec searchSpec = tabHost.newTabSpec("Search");
		searchSpec.setIndicator(new TabIndicatorView(this).setContent(getString(R.string.ConferenceSearch),
				getResources().getDrawable(R.drawable.webconference)));
		searchSpec.setContent(new Intent(this, ConferenceSearchActivity.class));
		tabHost.addTab(searchSpec);
		
		if (firstRun)
		{
			if (join)
				tabHost.setCurrentTab(0);
			firstRun = false;
		}
		// Index 2 is the search tab, which is enabled only when numbers is non-null.
		tabHost.getTabWidget().getChildTabViewAt(2).setEnabled(numbers != null);
		updateTitleStatus();
	}

	public void initTabHost()
	{
		tabHost = getTabHost();
	}
	
	/**
	 * ui_status is 2 while reconnecting, 1 while logging in, and 0 otherwise. The title bar is
	 * shown only when reconnecting and getNetworkType returns -1. In that case it shows the
	 * network-off text and becomes clickable; in every other case it is hidden.
	 */
	protected void updateTitleStatus()
	{
		final int ui_status;
		if(globalData.reconnecting)
			ui_status = 2;
		else if(globalData.connectionState == ConnectionState.LOGINNING)
			ui_status = 1;
		else
			ui_status = 0;
		
        boolean bClick = false;

		if(ui_status == 0)
		{
			titleView.setVisibility(View.GONE);
		}
		else if(ui_status == 1)
		{
			titleView.setVisibility(View.GONE);
		}
		else if(ui_status==2)
		{
			titleView.setVisibility(View.VISIBLE);
			final int network_status = globalData.getNetworkType();
			if(network_status == -1)
			{
				titleView.setText(R.string.TextCheckNetworkNotOpen);
				titleView.setOnClickListener(new NetworkUnavailableClickListener3(this));
				bClick = true;
			}
			else
			{
				titleView.setVisibility(View.GONE);
			}
		}
		
		// Clickability is set on every call, so a listener attached during an earlier no-network
		// state cannot fire once the bar is hidden.
		titleView.setClickable(bClick);

	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// On back-key down, a leave notice is broadcast first; the event still reaches super, so
		// the normal back action proceeds.
		if(event.getAction() == KeyEvent.ACTION_DOWN
				&&event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.joinerleave"));
		return super.dispatchKeyEvent(event);
	}
	
	public String [] getNumbers()
	{
		return numbers;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Passes the change to child activities registered under the ids "Function" and "Setting",
		// skipping whichever of them is absent.
		LocalActivityManager localActivityManager = getLocalActivityManager();
		Activity activity = localActivityManager.getActivity("Function");
		if(activity != null)
		{
			activity.onConfigurationChanged(newConfig);
		}
		activity = localActivityManager.getActivity("Setting");
		if(activity != null)
		{
			activity.onConfigurationChanged(newConfig);
		}
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		Log.i("CONFERNCEMAIN", "onCreate");
		super.onCreate(savedInstanceState);
		globalData = (GlobalData)getApplication();

		mainView = View.inflate(this, R.layout.conference_main, null);
		rootLayout = new LinearLayout(this);
		((LinearLayout)rootLayout).setOrientation(LinearLayout.VERTICAL);
		titleView = (TextView) View.inflate(this, R.layout.custom_title, null);
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		rootLayout.addView(titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootLayout.addView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		setContentView(rootLayout);
		// tabHost must be set before addTabs, and titleView must exist by then too, because
		// addTabs ends by calling updateTitleStatus.
		initTabHost();
		setupLayout();
		addTabs();
		if(globalData.account == AccountInfo.EMPTY)
		{
			setTitle(R.string.app_name);
		}
		else
		{
			setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
		}
		
		registerStatusReceiver();

		Intent intent = new Intent("com.dorrorel.android.phonecall.msg.Office.connect");
		intent.putExtra("office", true);
		// "pda" is 2 when CpuInfo reports support and globalData.pdaDisabled is false; otherwise
		// it is 1.
		intent.putExtra("pda", CpuInfo.isSupported() && !globalData.pdaDisabled ? 2 : 1);
        sendBroadcast(intent);
        
	}
	
	@Override
	protected void onResume(){
	   super.onResume();
	}
	
	@Override
	protected void onDestroy(){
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
        // The menu is cleared and rebuilt from the current child each time it is prepared, so its
        // items follow the selected tab.
        menu.clear();
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.onCreateOptionsMenu(menu);
            return activity.onPrepareOptionsMenu(menu);
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
    }
}
