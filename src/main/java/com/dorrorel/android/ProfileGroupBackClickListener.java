/*
 * Finishes the profile group on a click from any view except the OK button. For OK, the current
 * page must be dismissable and no more than one page may be open.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.AbstractDismissActivity;

class ProfileGroupBackClickListener implements View.OnClickListener {

	final ProfileActivityGroup group;
	
	ProfileGroupBackClickListener(ProfileActivityGroup group) {
		this.group = group;
	}
	
	@Override
	public void onClick(View v) {
		// Short-circuit evaluation means isDismissable runs only when the OK button was clicked.
		if(v!=group.okButton ||
				(((AbstractDismissActivity)group.getCurrentActivity()).isDismissable() 
						&& group.pages.size()<=1)) {
			group.finish();
		}
	}

}
