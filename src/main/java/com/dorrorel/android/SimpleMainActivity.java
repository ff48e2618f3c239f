package com.dorrorel.android;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.TabIndicatorView;

/**
 * 简易版主界面：视频电话、通话记录、联系人、消息、功能五个标签
 */
public class SimpleMainActivity extends TabActivity {
	private TabHost tabHost;

	private void addTab(String tag, int textId, int iconId, Class activityClass) {
		TabHost.TabSpec spec = tabHost.newTabSpec(tag);
		spec.setIndicator(new TabIndicatorView(this).setContent(getString(textId), getResources().getDrawable(iconId)));
		spec.setContent(new Intent(this, activityClass));
		tabHost.addTab(spec);
	}

	public void selectTabByTag(String tag) {
		tabHost.setCurrentTabByTag(tag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_main);
		tabHost = getTabHost();
		addTab("VideoCall", R.string.TextViewVideoPhone, R.drawable.videocall, DialerActivity.class);
		addTab("Calllog", R.string.TextViewCallLog, R.drawable.call, CallLogActivity.class);
		addTab("Contact", R.string.ButtonContacts, R.drawable.diagram, ContactListActivity.class);
		addTab("Message", R.string.ButtonMessage, R.drawable.chatting, ContactMessageBrowserActivity.class);
		addTab("Function", R.string.TextViewMore, R.drawable.settings, SimpleFunctionActivity.class);
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String tag = intent.getStringExtra("Id");
		if (tag != null) {
			selectTabByTag(tag);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Activity current = getCurrentActivity();
		if (current != null) {
			return current.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		Activity current = getCurrentActivity();
		if (current != null) {
			current.onCreateOptionsMenu(menu);
			return current.onPrepareOptionsMenu(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}
}
