/*
 * Settings action that opens globalData.rateUrl with ACTION_VIEW in a new task, so an external app
 * that handles the URI shows it.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.android.util.SettingAction;

//给我五星级好评
class RateMeListener implements SettingAction
{
	final SimpleSettingListActivity activity;
	
	RateMeListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.globalData.rateUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
