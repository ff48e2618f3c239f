/*
 * Confirms the name typed in the picker, resolved against the directory on top of pathStack. "."
 * and ".." are handled as navigation; an existing directory is entered; an existing file is
 * returned. A missing path is returned in save mode when its parent exists; if the parent is
 * missing, a dialog offers to create it, built from CreateDirectoryClickListener,
 * CancelCreateDirectoryListener and ClearDialogOnCancelListener. Outside save mode a missing path
 * only shows a toast.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

import java.io.File;

class FilePathConfirmListener implements android.view.View.OnClickListener {

	FilePathConfirmListener(FilePickerActivity activity) {
		owner = activity;
	}

	public void onClick(View view) {
		// The top of pathStack is the directory currently shown, so relative names resolve against
		// it.
		File f = (File)owner.pathStack.peek();
		String s = owner.fileNameEdit.getText().toString();
		// "." would only point back at the current directory, so it just clears the input.
		if(s.equals(".")) {
			owner.fileNameEdit.setText("");
			return;
		}
		if(s.equals("..")) {
			File f1 = f.getParentFile();
			// At the filesystem root getParentFile is null, so ".." leaves the picker where it is
			// but still clears the input.
			if(f1 != null)
				owner.navigateTo(f1, true);
			owner.fileNameEdit.setText("");
			return;
		}
		File f2;
		// A name starting with the separator is taken as absolute; otherwise, with the current
		// directory /sdcard, "a/b.txt" becomes /sdcard/a/b.txt.
		if(s.length() > 0 && s.charAt(0) == File.separatorChar)
			f2 = new File(s);
		else
			f2 = new File(f, s);
		if(f2.exists()) {
			if(f2.isDirectory()) {
				owner.navigateTo(f2, true);
				owner.fileNameEdit.setText("");
				return;
			} else {
				String s2 = f2.getAbsolutePath();
				Intent intent = new Intent();
				intent.putExtra("Path", s2);
				owner.setResult(Activity.RESULT_OK, intent);
				owner.finish();
				return;
			}
		}
		String s1 = f2.getAbsolutePath();
		// The caller asks for save mode with the "Save" extra; only then may a path that does not
		// exist yet be chosen.
		if(owner.getIntent().getBooleanExtra("Save", false)) {
			// For a save target the folder is checked rather than the file itself.
			f2 = f2.getParentFile();
			if(!f2.exists()) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner);
				builder.setTitle(R.string.DialogTitleInfo);
				builder.setMessage((new StringBuilder("\u76EE\u5F55")).append(f2.getAbsolutePath()).append("\u4E0D\u5B58\u5728, \u662F\u5426\u8981\u521B\u5EFA?").toString());
				builder.setPositiveButton(R.string.DialogButtonOK, new CreateDirectoryClickListener(this, f2, s1));
				builder.setNegativeButton(R.string.DialogButtonCancel, new CancelCreateDirectoryListener(this));
				builder.setOnCancelListener(new ClearDialogOnCancelListener(this));
				// The dialog is kept on the activity so CancelCreateDirectoryListener can cancel
				// it and ClearDialogOnCancelListener can clear it.
				owner.dialog = builder.show();
				return;
			} else {
				Intent intent1 = new Intent();
				intent1.putExtra("Path", s1);
				owner.setResult(Activity.RESULT_OK, intent1);
				owner.finish();
				return;
			}
		} else {
			// Outside save mode a missing path shows a long toast built from fixed text and the
			// absolute path, and the picker stays open.
			Toast.makeText(owner, (new StringBuilder("\u6587\u4EF6")).append(s1).append("\u4E0D\u5B58\u5728").toString(), Toast.LENGTH_LONG).show();
			return;
		}
	}

	final FilePickerActivity owner;
}
