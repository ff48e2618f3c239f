/*
 * Restarts the ContactDataLoadTask stored in the service's loginState field, cancelling one that
 * is still RUNNING before a new one replaces it and executes.
 */
package com.dorrorel.android;

import com.dorrorel.android.task.TaskStatus;

class ContactTaskRunnable implements Runnable {
	final InteractionService service;

	ContactTaskRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.loginState != null
				&& service.loginState.getStatus() == TaskStatus.RUNNING) {
			service.loginState.cancel(true);
		}
		service.loginState = new ContactDataLoadTask(service);
		service.loginState.execute();
	}

}
