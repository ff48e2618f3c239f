/*
 * Sends the invite once the user confirms. It copies the meeting details from the intent that
 * launched the chooser, adds the selected numbers, and broadcasts within this app.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

class InviteSendListener implements DialogInterface.OnClickListener {
	final InviteButtonListener owner;
	
	InviteSendListener(InviteButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Expects the chooser to have been launched with extras; the values copied below come from
		// them.
		final Bundle bundle0 = owner.activity.getIntent().getExtras();
		final Intent msg;
		// "IsVideo" picks the video invite action; if it is missing or false, the audio action is
		// used.
		if (bundle0.getBoolean("IsVideo", false)) {
			msg = new Intent("com.dorrorel.android.phonecall.msg.Video.invite");
		} else {
			msg = new Intent("com.dorrorel.android.phonecall.msg.Audio.invite");
		}
		final Bundle bundle = new Bundle();
		// Six launch values are copied as they are; any string that is missing becomes null in the
		// invite.
		bundle.putBoolean("IsStart", bundle0.getBoolean("IsStart"));
		bundle.putString("Number", bundle0.getString("Number"));
		bundle.putString("Pwd", bundle0.getString("Pwd"));
		bundle.putString("Time", bundle0.getString("Time"));
		bundle.putString("Title", bundle0.getString("Title"));
		bundle.putString("Introduce", bundle0.getString("Introduce"));
		// The numbers are the ones collected by ContactChooseItemClickListener.
		bundle.putStringArrayList("NumberList", 
				owner.activity.selectedContacts);
		msg.putExtras(bundle);
		Log.i("CONTACT_PICKER", "chair!");
		msg.setPackage(owner.activity.getPackageName());
		owner.activity.sendBroadcast(msg);
		// The toast appears right after the broadcast; the chooser stays open.
		Toast.makeText(owner.activity, R.string.ToastInvite, Toast.LENGTH_SHORT).show();
		
	}

}
