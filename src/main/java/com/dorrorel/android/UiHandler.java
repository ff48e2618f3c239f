package com.dorrorel.android;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
	final PhonecallActivity activity;

	UiHandler(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Only message 1 is handled; others are ignored.
		switch (msg.what) {
		case 1: {
			// keep refreshing the volume display while the surface is visible
			activity.updateVolumeDisplay();
			// The loop stops once the surface is hidden, and only another message 1 restarts it.
			if (activity.surfaceVisible)
				sendEmptyMessageDelayed(1, 100);
			break;
		}
		}
	};
}
