/*
 * Settings action that opens AccountQueryActivity, clearing activities above any existing
 * instance. The slide-from-right override follows startActivity, which is where it must be called
 * to apply.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SettingAction;

//我的账户
class MyAccountListener implements SettingAction
{
	final SimpleSettingListActivity activity;
	
	MyAccountListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		Intent intent = new Intent(activity, AccountQueryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
