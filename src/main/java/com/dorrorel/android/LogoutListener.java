/*
 * Action that asks for confirmation before logging out. OK goes to LogoutConfirmListener, which
 * stops InteractionService. Cancel has no listener, so it only closes the dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Action;

//注销
class LogoutListener implements Action
{
	final SimpleSettingActivity activity;
	
	LogoutListener(SimpleSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleInfo)
			.setMessage(R.string.DialogMessageConfirmQuit)
			.setPositiveButton(R.string.ButtonOK, new LogoutConfirmListener(this))
			.setNegativeButton(R.string.ButtonCancel, null)
			.show();
	}	
}
