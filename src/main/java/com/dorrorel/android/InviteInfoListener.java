/*
 * Shows a conference-info dialog on click after queuing the controls-hide task. With one or more
 * users from IofficeGetConferenceInfo it lists them through ConferenceUserAdapter, with an invite
 * button that checks chairman status; with none it shows a message whose invite button opens
 * contact selection directly.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ConferenceUserAdapter;
import com.dorrorel.android.util.ConferenceUserInfo;

class InviteInfoListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	InviteInfoListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.mainHandler.post(activity.hideBarTask);
		ConferenceUserInfo[] users = activity.IofficeGetConferenceInfo();
		if (users.length > 0)
		{
			// Dismissing a still-showing stored dialog first keeps two info dialogs from stacking
			// on screen.
			if (activity.alertDialog != null &&activity.alertDialog.isShowing())
			{
				activity.alertDialog.dismiss();
			}

			final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
			alertBuilder.setTitle(R.string.DialogTitleInfo);
			ConferenceUserAdapter adapter = new ConferenceUserAdapter(activity.getIntent().getBooleanExtra("IsChairman", false), activity.selfSpeaking, activity);
			adapter.setUsers(users);
			alertBuilder.setAdapter(adapter, null);
			alertBuilder.setPositiveButton(R.string.ButtonInvite, new InviteChairmanClickListener(this));
			alertBuilder.setNegativeButton(R.string.ButtonCancel, null);
			// The shown dialog is stored so the next click can dismiss it; its list is then set to
			// multiple choice with items that do not take focus.
			activity.alertDialog = alertBuilder.show();
	    	ListView listView = activity.alertDialog.getListView();
	    	listView.setItemsCanFocus(false);
	    	listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		else
		{
			if (activity.alertDialog != null && activity.alertDialog.isShowing())
			{
				activity.alertDialog.dismiss();
			}
			
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
			alertBuilder.setTitle(R.string.DialogTitleInfo);
			alertBuilder.setMessage(R.string.DialogNoJoiner);
			alertBuilder.setPositiveButton(R.string.ButtonInvite, new InviteClickListener(this));
			alertBuilder.setNegativeButton(R.string.ButtonCancel, null);
			// This dialog is not stored in alertDialog, so a later click cannot dismiss it through
			// that field.
			alertBuilder.show();
		}
	}
}
