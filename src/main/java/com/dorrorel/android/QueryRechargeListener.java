/*
 * Settings action that opens PayActivity, clearing activities above any existing instance. It sets
 * no transition override, so the default animation plays.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.SettingAction;

//查询充值记录
class QueryRechargeListener implements SettingAction
{
	final SimpleSettingListActivity activity;
	
	QueryRechargeListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		Intent intent = new Intent(activity, PayActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);

	}
}
