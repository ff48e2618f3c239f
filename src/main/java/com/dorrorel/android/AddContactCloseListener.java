/*
 * Closes the add-contact screen on click and replaces the default exit transition with a slide
 * animation.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class AddContactCloseListener implements View.OnClickListener
{
	final AddContactActivity activity;
	
	AddContactCloseListener(AddContactActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
