/*
 * Positive-button handler for the participant-list dialog built by InviteInfoListener. When the
 * activity's IsChairman extra is true, which it is not when missing, it opens
 * ContactChooseActivity with IsVideo and IsStart set; otherwise it only shows the ChairmanInvite
 * toast.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

class InviteChairmanClickListener implements DialogInterface.OnClickListener
{
	final InviteInfoListener owner;
	
	InviteChairmanClickListener(InviteInfoListener listener)
	{
		this.owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (owner.activity.getIntent().getBooleanExtra("IsChairman", false))
		{
			Intent intent = new Intent(owner.activity, ContactChooseActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("IsVideo", true);
			bundle.putBoolean("IsStart", true);
			intent.putExtras(bundle);
			owner.activity.startActivity(intent);
		}
		else
		{
			Toast.makeText(owner.activity, R.string.ChairmanInvite, Toast.LENGTH_SHORT).show();
		}
	}
}
