/*
 * Restarts the PhoneStatusTask held in the service's serverSession field: a task still running is
 * cancelled, then a fresh one replaces it and is executed.
 */
package com.dorrorel.android;

import com.dorrorel.android.task.TaskStatus;

class BackgroundTaskRunnable implements Runnable{
	
	final InteractionService service;
	BackgroundTaskRunnable(InteractionService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		// Only a RUNNING task is cancelled; a task in any other status is just replaced.
		if (service.serverSession != null
				&& service.serverSession.getStatus() == TaskStatus.RUNNING) {
			service.serverSession.cancel(true);
		}
		service.serverSession = new PhoneStatusTask(service);
		service.serverSession.execute();
	}
	
}
