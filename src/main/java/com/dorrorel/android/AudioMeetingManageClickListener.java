/*
 * Handles a click on the audio meeting manage control by asking the activity for the conference's
 * connected users and showing one of two dialogs. With users present, it shows a multi-choice list
 * of them with Invite and Cancel and keeps that dialog in activity.dialog. With none, it shows a
 * no-joiner message with the same two buttons. Any dialog already showing in activity.dialog is
 * dismissed first, and Invite sends the same invite broadcast in both cases.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ConferenceUserAdapter2;
import com.dorrorel.android.util.ConferenceUserInfo;
import com.dorrorel.android.util.Logger;

class AudioMeetingManageClickListener implements View.OnClickListener
{
	final AudioMeetingActivity activity;
	
	AudioMeetingManageClickListener(final AudioMeetingActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		final ConferenceUserInfo[] connectedUsers = activity.AudioMeetingGetConferenceInfo();
		
		// An empty array takes the message-only branch below.
		if(connectedUsers.length > 0)
		{
			Logger.info("AUDIOMEETING", "manage AudioMeeting1");
			
			if(activity.dialog != null && activity.dialog.isShowing())
				activity.dialog.dismiss();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.DialogTitleInfo);
			final ConferenceUserAdapter2 adapter = new ConferenceUserAdapter2(activity);
			adapter.setUsers(connectedUsers);
			builder.setAdapter(adapter, null);
			builder.setPositiveButton(R.string.ButtonInvite, new AudioMeetingInviteListener(this));
			builder.setNegativeButton(R.string.ButtonCancel, null);
			// Only this list dialog is stored in activity.dialog; the no-joiner dialog is not, so
			// a later click cannot dismiss it through the check above.
			activity.dialog = builder.show();
			
			ListView list = activity.dialog.getListView();
			// Multiple-choice mode lets several users be checked at once; unfocusable items keep
			// row clicks going to the list rather than to child views.
			list.setItemsCanFocus(false);
			list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			
			Logger.info("AUDIOMEETING", "manage AudioMeeting2");
		}
		else
		{
			if(activity.dialog != null && activity.dialog.isShowing())
				activity.dialog.dismiss();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.DialogTitleInfo);
			builder.setMessage(R.string.DialogNoJoiner);
			builder.setPositiveButton(R.string.ButtonInvite, new AudioMeetingNoJoinerInviteListener(this));
			builder.setNegativeButton(R.string.ButtonCancel, null);
			builder.show();
		}
	}
}
