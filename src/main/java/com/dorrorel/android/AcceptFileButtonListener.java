/*
 * Accepts an incoming file from its button: picks a target path through the owner's
 * uniqueFilePath, then reports acceptance by broadcast and closes the screen, unless the offer was
 * already cancelled.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class AcceptFileButtonListener implements android.view.View.OnClickListener {

	AcceptFileButtonListener(FileComeActivity activity) {
		owner = activity;
	}

	public void onClick(View view) {
		// Asks for a path with the flag true first, and only when that yields null asks again with
		// false; the second result is sent even if it is null too.
		String path = owner.uniqueFilePath(owner.fileName, true);
		if(path == null)
			path = owner.uniqueFilePath(owner.fileName, false);
		// The cancelled flag is set by FileCancelReceiver or the reject button, so a late click
		// after either does nothing.
		if(!owner.cancelled) {
			// Setting accepted before finishing makes FileCancelReceiver ignore any cancel
			// broadcast that arrives afterwards.
			owner.accepted = true;
			Intent intent = new Intent("com.dorrorel.android.phonecall.msg.file.accept.self");
			intent.putExtra("Path", path);
			owner.sendBroadcast(intent);
			owner.finish();
		}
	}

	final FileComeActivity owner;
}
