/*
 * Sends the input field's text through the activity's sendMessage and then clears the field; empty
 * text only shows an "Empty Message" toast and leaves the field unchanged.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.util.Logger;

class SendMessageListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	SendMessageListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		String content = activity.inputEditText.getText().toString();
		if (content == null || content.length() == 0)
		{
			Toast.makeText(activity, "Empty Message", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Logger.info("CONFERENCE", "sendListener");
			activity.sendMessage(content);
			activity.inputEditText.setText("");
		}
	}
}
