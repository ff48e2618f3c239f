/*
 * Action that opens SettingsGridActivity with the string extra "Id" set to "Settings". The flags
 * reuse an instance already in the task and clear any activities above it.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

//高级设置
class OtherSettingListener implements Action
{
	final SimpleSettingActivity activity;
	
	OtherSettingListener(SimpleSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		Intent intent = new Intent(activity, SettingsGridActivity.class);
		intent.putExtra("Id", "Settings");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
}
