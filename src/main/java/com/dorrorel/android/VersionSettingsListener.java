/*
 * Settings action that opens VersionSwitchActivity, clearing activities above any existing
 * instance. The slide-from-right override follows startActivity, which is where it must be called
 * to apply.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SettingAction;

//程序版本切换
class VersionSettingsListener implements SettingAction
{
	final SimpleSettingListActivity activity;
	
	VersionSettingsListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		Intent intent = new Intent(activity, VersionSwitchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
