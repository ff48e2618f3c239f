package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.Logger;

class SnapshotListener implements View.OnClickListener
{
	final ConferenceActivity activity;

	SnapshotListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.mainHandler.post(this.activity.hideBarTask);
		Logger.info("CONFERENCE", "snapshot");
		// Saving happens in SnapshotSaveTask; this click only starts it.
		new SnapshotSaveTask(this.activity).execute(new Void[0]);
	}
}

/*
 * Class SnapshotListener
 *
 * Description:
 * This listener handles snapshot button clicks by starting a SnapshotSaveTask.
 */
