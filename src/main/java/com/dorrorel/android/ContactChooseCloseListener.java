/*
 * Closes the contact chooser by finishing its activity on click.
 */
package com.dorrorel.android;

import android.view.View;

class ContactChooseCloseListener implements View.OnClickListener {
	final ContactChooseActivity activity;
	
	ContactChooseCloseListener(ContactChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
