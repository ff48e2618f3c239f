/*
 * Background thread for the start screen. After 1.5 seconds it asks UpdateActivity for an update
 * URL. If auto-update is on, updates are not ignored and a URL came back, it opens UpdateActivity
 * with that URL in the extra "Url".
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Logger;

class PreloadThread extends Thread
{
	final StartActivity activity;
	
	PreloadThread(StartActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// The update flags are read before the sleep, so changes made during the wait are not
		// seen.
		boolean isUpdate = false;
		if (!activity.globalData.updateIgnored && activity.globalData.autoUpdate)
		{
			isUpdate = true;
		}
		// An interrupt only cuts the wait short; the URL lookup and check still run.
		try
		{
			sleep(1500);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// The URL is fetched and logged even when isUpdate is false.
		String url = UpdateActivity.getUpdateUrl(activity);
		Logger.info("phonecall", "url=" + url);
		if (isUpdate && url != null)
		{
			Intent intent = new Intent(activity, UpdateActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("Url", url);
			activity.startActivity(intent);	
			Logger.info("phonecall", "start update");
		}
	}
}
