/*
 * Restarts the ContactLoadTask stored in the service's contactSync field, cancelling one that is
 * still RUNNING before a new one replaces it and executes.
 */
package com.dorrorel.android;

import com.dorrorel.android.task.TaskStatus;

class ContactTaskStarter implements Runnable {
	final InteractionService service;

	ContactTaskStarter(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		
		if (service.contactSync != null
				&& service.contactSync.getStatus() == TaskStatus.RUNNING) {
			service.contactSync.cancel(true);
		}
		service.contactSync = new ContactLoadTask(service);
		service.contactSync.execute();
	}

}
