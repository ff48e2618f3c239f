/*
 * Settings action that opens the address in the string resource UriHelp with ACTION_VIEW, so
 * whichever installed app handles that URI shows it.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SettingAction;

//帮助
class HelpListener implements SettingAction
{
	final SimpleSettingListActivity activity;
	
	HelpListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.UriHelp)));
		// NEW_TASK starts the viewer in its own task rather than on this app's back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
