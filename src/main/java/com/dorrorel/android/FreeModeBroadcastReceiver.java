/*
 * Receiver bound to a SimpleSettingActivity. On the free-mode update broadcast it rebuilds the
 * activity's listeners without losing UI state, and it ignores every other action.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FreeModeBroadcastReceiver extends BroadcastReceiver {
	final SimpleSettingActivity activity;
	
	public FreeModeBroadcastReceiver(SimpleSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("com.dorrorel.android.phonecall.msg.freemode.update"))
		{
			// State is captured before initListeners and reapplied after it, so the rebuild
			// happens between the two calls.
			Bundle instanceState = activity.getInstanceState();
			activity.initListeners();
			activity.restoreState(instanceState);
		}
	}
}
