/*
 * Logs each run and, when the activity's frameFlag is set, re-applies the current camera id by
 * passing it to setCameraId.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

class CallbackHelperRunnable implements Runnable {
	final PhonecallActivity activity;

	CallbackHelperRunnable(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger.debug("PHONECALL",
				"callbackHelperRunnable");
		if (activity.frameFlag) {
			activity.setCameraId(
					activity.cameraId);
		}
	}
};
