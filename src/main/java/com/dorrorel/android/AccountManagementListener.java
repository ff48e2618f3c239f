/*
 * Opens MainActivityGroup with the string extra "Id" set to "Account". The flags reuse an instance
 * already in the task and clear any activities above it.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

//帐户管理
class AccountManagementListener implements Action
{
	final SimpleSettingActivity activity;
	
	AccountManagementListener(SimpleSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		Intent intent = new Intent(activity, MainActivityGroup.class);
		intent.putExtra("Id", "Account");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
}
