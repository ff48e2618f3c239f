/*
 * Receiver tied to the settings list activity that reacts to two groups of broadcasts and ignores
 * any other action. The free-mode update captures the activity's state, rebuilds its listeners and
 * restores that state. Contact, import-finished, skin and auto-traffic broadcasts re-register the
 * status receiver and hand all four adapters their item lists again.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UpdateReceiver extends BroadcastReceiver {
	final SimpleSettingListActivity activity;
	
	public UpdateReceiver(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("com.dorrorel.android.phonecall.msg.freemode.update"))
		{
			// State is taken before initListeners and reapplied after it, so the rebuild does not
			// lose it.
			Bundle instanceState = activity.getInstanceState();
			activity.initListeners();
			activity.restoreState(instanceState);
		}
		else if (action.equals("com.dorrorel.android.phonecall.msg.update.contact") 
				|| action.equals("com.dorrorel.android.phonecall.msg.contact.import.finish")
				|| action.equals("com.dorrorel.android.phonecall.msg.skin.update")
				|| action.equals("com.dorrorel.android.phonecall.msg.autoTraffic"))
		{
			activity.registerStatusReceiver();
			// The adapters are refilled from the same lists the item-click listeners index by id,
			// which keeps each row matched to its action.
			activity.firstAdapter.setItems(activity.firstItems);
			activity.secondAdapter.setItems(activity.secondItems);
			activity.thirdAdapter.setItems(activity.thirdItems);
			activity.fourthAdapter.setItems(activity.fourthItems);		}
	}
}
