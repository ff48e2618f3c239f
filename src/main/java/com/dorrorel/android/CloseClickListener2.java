/*
 * Close listener for the fast multicast settings screen.
 */
package com.dorrorel.android;

import android.view.View;

class CloseClickListener2 implements android.view.View.OnClickListener {

	CloseClickListener2(FastMulticastSettingsActivity activity) {
		owner = activity;
	}

	public void onClick(View view) {
		// The OK button only closes once the activity reports it can be dismissed; any other view
		// closes at once.
		if(view == owner.okButton && !owner.isDismissable())
			return;
		else
			owner.finish();
	}

	final FastMulticastSettingsActivity owner;
}
