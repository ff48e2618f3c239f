package com.dorrorel.android;

import android.os.Bundle;

import com.dorrorel.android.util.BaseActivity;

/**
 * 简易版注册登录界面(登录前可打开)
 */
public class SimpleRegisterLoginActivity extends BaseActivity {
	@Override
	public void initLayout() {
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}
}
