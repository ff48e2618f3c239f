/*
 * Item-click handler for the third settings list. It runs the action of the thirdItems entry
 * picked by the adapter's row id.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.SettingAction;

class ThirdItemClickListener implements AdapterView.OnItemClickListener
{
	final SimpleSettingListActivity activity;
	
	ThirdItemClickListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The id, not the position, is cast to int and must be a valid index into thirdItems.
		SettingAction action = activity.thirdItems.get((int)id).getAction();
		action.perform();
	}
}
