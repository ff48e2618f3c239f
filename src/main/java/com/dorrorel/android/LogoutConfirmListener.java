/*
 * Positive-button handler of the logout confirmation. It stops InteractionService, using the
 * owning LogoutListener's activity as the Context.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final LogoutListener owner;
	
	LogoutConfirmListener(LogoutListener owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		Intent intent = new Intent(owner.activity, InteractionService.class);
		owner.activity.stopService(intent);
	}
}
