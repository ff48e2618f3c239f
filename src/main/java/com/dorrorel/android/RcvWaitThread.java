/*
 * While the call runs, waits on the activity's rcv object for notifications and draws a remote
 * frame after each wake-up. On the first wake-up, it marks the call connected and posts the video
 * background change to the main thread.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

class RcvWaitThread extends Thread {
	final PhonecallActivity activity;

	RcvWaitThread(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.running) {
			if (activity.rcv != null)
				synchronized (activity.rcv) {
					Logger.debug("PHONECALL", "rcv!");
					try {
						activity.rcv.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Running is checked again after waking, because hangup may have cleared it
					// during the wait.
					if (activity.running) {
						if (!activity.callConnected) {
							// we received the first packet, so say it's
							// connected
							activity.callConnected = true;
							activity.mainHandler.post(new VideoBackgroundRunnable(this));
						}
						activity.remoteView.drawFrame();
					}
				}
		}
	}
};
