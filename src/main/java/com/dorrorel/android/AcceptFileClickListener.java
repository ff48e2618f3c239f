/*
 * Dialog-button form of accepting an incoming file: it sends the save path fixed at construction
 * in an accept broadcast and finishes the screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class AcceptFileClickListener implements android.content.DialogInterface.OnClickListener {

	AcceptFileClickListener(FileComeActivity activity, String savePath) {
		owner = activity;
		path = savePath;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// Skipped once the offer is cancelled; accepted is set first so a later cancel broadcast
		// is ignored by FileCancelReceiver.
		if(!owner.cancelled) {
			owner.accepted = true;
			Intent intent = new Intent("com.dorrorel.android.phonecall.msg.file.accept.self");
			intent.putExtra("Path", path);
			owner.sendBroadcast(intent);
			owner.finish();
		}
	}

	final FileComeActivity owner;
	private final String path;
}
