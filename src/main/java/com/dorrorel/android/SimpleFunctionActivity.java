package com.dorrorel.android;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ActionItem;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易版主界面的“功能”页：两组功能图标
 */
public class SimpleFunctionActivity extends BaseActivity {
	private GridView firstGrid;
	private GridView secondGrid;
	ImageTextAdapter adapter;
	private ImageTextAdapter secondAdapter;
	List firstItems;
	List secondItems;
	private SimpleFunctionReceiver updateReceiver = null;

	@Override
	public void initLayout() {
		firstGrid = (GridView) findViewById(R.id.gridview1);
		secondGrid = (GridView) findViewById(R.id.gridview2);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		firstGrid.setOnItemClickListener(new SimpleFunctionItemClickListener(this));
		secondGrid.setOnItemClickListener(new SimpleFunctionSecondItemClickListener(this));
	}

	@Override
	public void initListeners() {
		firstItems = new ArrayList<ActionItem>();
		firstItems.add(new ActionItem(R.string.TextViewVideoPhone, R.drawable.videocall, new OpenVideoCallAction(this)));
		firstItems.add(new ActionItem(R.string.ButtonMessage, R.drawable.chatting, new OpenMessageAction(this)));
		secondItems = new ArrayList<ActionItem>();
		secondItems.add(new ActionItem(R.string.TextViewSettings, R.drawable.settings, new OpenSettingListAction(this)));
		secondItems.add(new ActionItem(R.string.ButtonQueryRecharge, R.drawable.recharge, new OpenPayAction(this)));
		secondItems.add(new ActionItem(R.string.MenuFeedback, R.drawable.feedback_advice, new OpenFeedbackAction(this)));
		secondItems.add(new ActionItem(R.string.TextViewMore, R.drawable.service256, new OpenMoreAppsAction(this)));
		secondItems.add(new ActionItem(R.string.TextViewInvite, R.drawable.invitation, new ShareAppAction(this)));
		if (adapter == null) {
			adapter = new ImageTextAdapter(this);
			secondAdapter = new ImageTextAdapter(this);
		}
		adapter.setItems(firstItems);
		secondAdapter.setItems(secondItems);
		firstGrid.setAdapter(adapter);
		secondGrid.setAdapter(secondAdapter);
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	public void registerUpdateReceiver() {
		updateReceiver = new SimpleFunctionReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.freemode.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.title.update");
		registerReceiver(updateReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.simple_function);
		registerUpdateReceiver();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
}
