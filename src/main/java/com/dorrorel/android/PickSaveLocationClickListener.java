/*
 * Opens the file picker in save mode so the user can choose where an incoming file is stored.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class PickSaveLocationClickListener implements android.view.View.OnClickListener {

	PickSaveLocationClickListener(FileComeActivity activity) {
		owner = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(owner, com.dorrorel.android.FilePickerActivity.class);
		intent.putExtra("Save", true);
		// The offered file name is passed through so the picker can suggest it.
		intent.putExtra("FileName", owner.getIntent().getStringExtra("FileName"));
		intent.putExtra("FileCome", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		// Request code 10 is how the owner's result handler tells this pick apart from others.
		owner.startActivityForResult(intent, 10);
	}

	final FileComeActivity owner;
}
