/*
 * Reports the outcome of a profile change with a long toast. For the modify-profile reply action,
 * result 10420 shows the success message and any other result shows the failure message. Other
 * actions are ignored.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

public class ProfileModifyReceiver extends BroadcastReceiver {

	final ProfileActivity activity;
	
	public ProfileModifyReceiver(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		
		if (action.equals("com.dorrorel.android.phonecall.msg.modify.profile.reply")) {
			// A missing result key reads as 0, which shows the failure toast.
			int result = bundle.getInt("result");
			if (result == 10420) {
				Toast.makeText(activity, 
						activity.getString(R.string.ToastModifyProfileSuccessfully), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, 
						activity.getString(R.string.ToastModifyProfileFailed), Toast.LENGTH_LONG).show();
			}
		}
	}

}
