/*
 * Reacts to content change notifications, whatever the self-change flag says, by posting the
 * service's loginTask to its main handler.
 */
package com.dorrorel.android;

import android.database.ContentObserver;
import android.os.Handler;

class ContactObserver extends ContentObserver {

	final InteractionService service;

	ContactObserver(InteractionService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public void onChange(boolean arg0) {
		service.mainHandler.post(service.loginTask);
	}
}
