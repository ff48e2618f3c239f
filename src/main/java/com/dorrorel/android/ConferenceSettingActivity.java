/*
 * A placeholder settings screen: it only inflates the conference_setting layout through
 * setLayoutAndInit, overrides every BaseActivity hook with an empty body, and saves no state.
 */
package com.dorrorel.android;

import android.os.Bundle;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

public class ConferenceSettingActivity extends BaseActivity
{

	@Override
	public void initLayout()
	{

	}

	@Override
	public void restoreState(Bundle savedInstanceState)
	{

	}

	@Override
	public void initData()
	{

	}

	@Override
	public void initListeners()
	{

	}

	@Override
	public Bundle getInstanceState()
	{
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.conference_setting);
	}

}
