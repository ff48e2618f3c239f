/*
 * Positive-button handler of the list activity's logout confirmation. It stops InteractionService,
 * using the owning LogoutListener2's activity as the Context.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutConfirmListener2 implements DialogInterface.OnClickListener
{
	final LogoutListener2 owner;
	
	LogoutConfirmListener2(LogoutListener2 owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		Intent intent = new Intent(owner.activity, InteractionService.class);
		owner.activity.stopService(intent);
	}
}
