/*
 * Sends the input field's text through the activity and then clears the field; when the text is
 * empty it shows a short toast and leaves the field as it is.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.Toast;

class SendMessageClickListener implements View.OnClickListener {

	final PhonecallActivity activity;
	
	SendMessageClickListener(PhonecallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	String text = activity.inputText.getText().toString();
    	if(text==null || text.length()==0) {
    		Toast.makeText(activity, "Empty Message", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	activity.sendTextMessage(text);
    	activity.inputText.setText("");		
	}

}
