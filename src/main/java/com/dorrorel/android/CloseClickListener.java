/*
 * Click handler that finishes the account query activity it was built with.
 */
package com.dorrorel.android;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final AccountQueryActivity activity;
	CloseClickListener(AccountQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
