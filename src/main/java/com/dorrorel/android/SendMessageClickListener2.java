/*
 * Sends the typed text to the meeting and clears the input, or shows a short toast when the field
 * is empty.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.Toast;

class SendMessageClickListener2 implements View.OnClickListener {

	final AudioMeetingActivity activity;
	SendMessageClickListener2(AudioMeetingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String message = activity.inputText.getText().toString();
		// Only an empty string is rejected; whitespace-only text, such as three spaces, is sent as
		// is.
		if ( message != null && message.length() != 0 ) {
			activity.sendMessage(activity.meetingNumber, message);
			activity.inputText.setText("");
		} else {
			Toast.makeText (activity, "Empty Message", Toast.LENGTH_SHORT).show(); 
		}
	}

}
