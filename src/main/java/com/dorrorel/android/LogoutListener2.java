/*
 * Settings-list action that asks for confirmation before logging out. OK goes to
 * LogoutConfirmListener2, which stops InteractionService. Cancel has no listener, so it only
 * closes the dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SettingAction;

//注销
class LogoutListener2 implements SettingAction
{
	final SimpleSettingListActivity activity;
	
	LogoutListener2(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleInfo)
			.setMessage(R.string.DialogMessageConfirmQuit)
			.setPositiveButton(R.string.ButtonOK, new LogoutConfirmListener2(this))
			.setNegativeButton(R.string.ButtonCancel, null)
			.show();

	}
}
