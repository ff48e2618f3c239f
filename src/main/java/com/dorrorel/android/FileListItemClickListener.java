/*
 * Handles taps in the picker's file list: directories are entered, files are returned as the
 * result.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	FileListItemClickListener(FilePickerActivity activity) {
		owner = activity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		File file = (File)owner.adapter.getItem(i);
		// A null or vanished entry closes the picker without a result, so the caller sees the
		// default canceled result.
		if(file == null || !file.exists()) {
			owner.finish();
			return;
		}
		if(file.isDirectory()) {
			// Entering a directory keeps the picker open; the true flag is passed on to navigateTo
			// as it stands.
			owner.navigateTo(file, true);
			return;
		} else {
			String path = file.getAbsolutePath();
			Intent i1 = new Intent();
			// A plain file ends the picker with RESULT_OK and its absolute path in the "Path"
			// extra.
			i1.putExtra("Path", path);
			owner.setResult(Activity.RESULT_OK, i1);
			owner.finish();
			return;
		}
	}

	final FilePickerActivity owner;
}
