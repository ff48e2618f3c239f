/*
 * Button listener that closes the file picker with no result set.
 */
package com.dorrorel.android;

import android.view.View;

class CloseActivityClickListener implements android.view.View.OnClickListener {

	CloseActivityClickListener(FilePickerActivity activity) {
		owner = activity;
	}

	public void onClick(View view) {
		owner.finish();
	}

	final FilePickerActivity owner;
}
