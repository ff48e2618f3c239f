package com.dorrorel.android;

import android.app.ActivityGroup;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.TabPagerAdapter;
import com.dorrorel.android.util.TabSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页组：各设置页左右翻动，确定保存当前页，返回关闭
 */
public class SettingsActivityGroup extends ActivityGroup {
	GlobalData session;

	ViewPager viewPager;
	Button okButton;
	Button backButton;
	private View rootView;

	List pages;
	private TabPagerAdapter pagerAdapter;
	private SettingsActivityGroupReceiver groupReceiver;

	private View.OnClickListener buttonListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v != okButton || ((AbstractDismissActivity) getCurrentActivity()).isDismissable()) {
				finish();
			}
		}
	};

	void updateSkin() {
		if (session.theme == 0) {
			rootView.setBackgroundResource(R.drawable.bg0_old);
		} else if (session.theme == 1) {
			rootView.setBackgroundResource(R.color.calllog_item_background_gray);
		} else if (session.theme == 2) {
			rootView.setBackgroundResource(R.drawable.bg0_pink);
		} else if (session.theme == 3) {
			rootView.setBackgroundResource(R.drawable.bg_blue);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = (GlobalData) getApplication();
		rootView = View.inflate(this, R.layout.settings_group, null);
		setContentView(rootView);
		viewPager = (ViewPager) findViewById(R.id.Container);
		okButton = (Button) findViewById(R.id.ButtonOK);
		backButton = (Button) findViewById(R.id.ButtonBack);
		updateSkin();
		okButton.setOnClickListener(buttonListener);
		backButton.setOnClickListener(buttonListener);

		pages = new ArrayList();
		pages.add(new TabSpec("Sound", SoundSettingsActivity.class));
		pages.add(new TabSpec("Ringtone", RingtoneSettingsActivity.class));
		pages.add(new TabSpec("Traffic", TrafficSettingsActivity.class));
		pages.add(new TabSpec("Video", LocalVideoSettingsActivity.class));
		pages.add(new TabSpec("Orientation", OrientationSettingsActivity.class));
		pages.add(new TabSpec("Default", DefaultSettingsActivity.class));
		pages.add(new TabSpec("Dimension", DimensionSettingsActivity.class));
		pagerAdapter = new TabPagerAdapter(this);
		pagerAdapter.setTabSpecs(pages);
		viewPager.setOffscreenPageLimit(pages.size());
		viewPager.setAdapter(pagerAdapter);
		String tag = getIntent().getStringExtra("Id");
		for (int i = 0; i < pages.size(); i++) {
			if (((TabSpec) pages.get(i)).tag.equals(tag)) {
				viewPager.setCurrentItem(i, false);
			}
		}
		if (session.account == AccountInfo.EMPTY) {
			setTitle(R.string.app_name);
		} else {
			setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(session.account.number)));
		}

		groupReceiver = new SettingsActivityGroupReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.locale");
		filter.addAction("com.dorrorel.android.phonecall.msg.skin.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.title.update");
		registerReceiver(groupReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(groupReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return getCurrentActivity() != null ? getCurrentActivity().onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}
}
