/*
 * Broadcast receiver that, on the free-mode lower-bandwidth action, rebuilds the traffic settings
 * screen's listeners while keeping its current state.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FreeModeBandwidthReceiver extends BroadcastReceiver
{
	/**
	 * Must be set before a matching broadcast arrives, since onReceive uses it with no null check.
	 */
	TrafficSettingsActivity activity;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		final String action = intent.getAction();
		
		// Any other action is ignored; a null action would throw here.
		if(action.equals("com.dorrorel.android.phonecall.msg.freemode.lower.bandwith"))
		{
			// Save the current state, reinit the listeners, then restore the state.
			final Bundle bundle = activity.getInstanceState();
			activity.initListeners();
			activity.restoreState(bundle);
		}
	}
}
