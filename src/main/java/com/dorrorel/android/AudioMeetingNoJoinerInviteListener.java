/*
 * Invite button handler for the no-joiner dialog that broadcasts the same office invite intent as
 * the list dialog's handler, through the manage listener's activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class AudioMeetingNoJoinerInviteListener implements DialogInterface.OnClickListener
{
	final AudioMeetingManageClickListener manageListener;
	
	AudioMeetingNoJoinerInviteListener(final AudioMeetingManageClickListener manageListener)
	{
		this.manageListener = manageListener;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		manageListener.activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.invite"));
	}
}
