/*
 * Positive button of the picker's "create directory?" dialog: creates the missing directory, then
 * returns the chosen save path to the caller.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

class CreateDirectoryClickListener implements android.content.DialogInterface.OnClickListener {

	/**
	 * missingDirectory is the parent of targetPath; targetPath is the full file path the caller
	 * gets back.
	 */
	CreateDirectoryClickListener(FilePathConfirmListener listener, File missingDirectory, String targetPath) {
		owner = listener;
		directory = missingDirectory;
		path = targetPath;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// mkdirs creates every missing level of the directory, not just the last one.
		directory.mkdirs();
		Intent intent = new Intent();
		intent.putExtra("Path", path);
		// owner.owner is the FilePickerActivity, so this result ends the picker's save flow.
		owner.owner.setResult(Activity.RESULT_OK, intent);
		owner.owner.finish();
	}

	private final File directory;
	final FilePathConfirmListener owner;
	private final String path;
}
