/*
 * Shows the feedback result toast; it runs on the UI thread after being posted by
 * SendFeedbackThread.
 */
package com.dorrorel.android;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {

	ShowToastRunnable(SendFeedbackThread thread, int messageId) {
		owner = thread;
		messageRes = messageId;
	}

	public void run() {
		// The feedback activity is used as the context for the short toast.
		Toast.makeText(owner.owner, messageRes, Toast.LENGTH_SHORT).show();
	}

	private final int messageRes;
	final SendFeedbackThread owner;
}
