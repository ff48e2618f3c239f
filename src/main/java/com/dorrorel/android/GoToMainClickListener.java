package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class GoToMainClickListener implements View.OnClickListener {
    final AddGroupActivity activity;
    
    GoToMainClickListener(AddGroupActivity activity) {
        this.activity = activity;
    }
    
	public void onClick(View v) {
		 	Intent i = new Intent();
		 	if(activity.globalData.appMode == 0){
		 	   i.setClass(activity, MainActivity.class);
		 	}else{
		 		i.setClass(activity, SimpleMainActivity.class);
		 	}
        	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
        			   Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        	activity.startActivity(i);
	}
}
