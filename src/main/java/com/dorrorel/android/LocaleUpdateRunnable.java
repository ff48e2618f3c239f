/*
 * Keeps the resources on the locale chosen in global data by checking again and again on the main
 * handler, with a delay that backs off while nothing changes.
 */
package com.dorrorel.android;

import android.content.res.Configuration;
import android.content.res.Resources;

class LocaleUpdateRunnable implements Runnable {

	/**
	 * Milliseconds until the next check: reset to 50 after a locale change and otherwise grown by
	 * half up to 200, giving 50, 75, 112, 168, then 200.
	 */
	int delay;
	final InteractionService service;

	LocaleUpdateRunnable(InteractionService service) {
		this.service = service;
		delay = 50;
	}

	@Override
	public void run() {
		if (service.globalData.locale != null) {
			Resources resources = service.getBaseContext().getResources();
			Configuration config = resources.getConfiguration();
			if (!service.globalData.locale.equals(config.locale)) {
				Configuration config2 = new Configuration();
				config2.locale = service.globalData.locale;
				resources.updateConfiguration(config2, null);
				delay = 50;
			} else {
				delay += delay >> 1;
				if (delay > 200) {
					delay = 200;
				}
			}
		}
		service.mainHandler.postDelayed(this, delay);
	}
}
