/*
 * Reacts to the sender cancelling an incoming file. It removes the sticky cancel broadcast and
 * handles it once, only while the file is neither accepted nor cancelled. It marks the offer
 * cancelled, closes any open overwrite dialog, and shows an info dialog whose closing finishes the
 * screen through CancelDialogClickListener and FinishOnCancelListener.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

class FileCancelReceiver extends BroadcastReceiver {

	FileCancelReceiver(FileComeActivity activity) {
		super();
		owner = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.dorrorel.android.phonecall.msg.file.cancel")) {
			// Removing the sticky broadcast stops the same cancel from being delivered again to a
			// later receiver.
			owner.removeStickyBroadcast(intent);
			if(!owner.accepted && !owner.cancelled) {
				// Setting cancelled also blocks the accept listeners, so a late accept click does
				// nothing.
				owner.cancelled = true;
				if(owner.overwriteDialog != null && owner.overwriteDialog.isShowing())
					owner.overwriteDialog.dismiss();
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner);
				builder.setTitle(R.string.DialogTitleInfo);
				builder.setMessage(R.string.TextViewFileCanceled);
				builder.setNegativeButton(R.string.DialogButtonClose, new CancelDialogClickListener(this));
				builder.setOnCancelListener(new FinishOnCancelListener(this));
				// The info dialog reuses the overwriteDialog field, so only one dialog is tracked
				// at a time.
				owner.overwriteDialog = builder.show();
			}
		}
	}

	final FileComeActivity owner;
}
