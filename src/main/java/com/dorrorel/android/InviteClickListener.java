/*
 * Positive-button handler for the no-participants dialog of InviteInfoListener; it opens
 * ContactChooseActivity with IsVideo and IsStart true and, unlike InviteChairmanClickListener,
 * ignores the IsChairman extra.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class InviteClickListener implements DialogInterface.OnClickListener
{
	final InviteInfoListener owner;
	
	InviteClickListener(InviteInfoListener listener)
	{
		this.owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(owner.activity, ContactChooseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("IsVideo", true);
		bundle.putBoolean("IsStart", true);
		intent.putExtras(bundle);
		owner.activity.startActivity(intent);
	}

}
