/*
 * Settings action that opens MoreAppsActivity, clearing activities above any existing instance. It
 * sets no transition override, so the default animation plays.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.SettingAction;

//更多应用
class MoreListener implements SettingAction
{
	final SimpleSettingListActivity activity;
	
	MoreListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		Intent intent = new Intent(activity, MoreAppsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
}
