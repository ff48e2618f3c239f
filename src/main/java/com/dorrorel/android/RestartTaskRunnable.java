/*
 * Restarts the ContactImportTask held in the service's callManager field, cancelling one that is
 * still RUNNING before a new one replaces it and executes.
 */
package com.dorrorel.android;

import com.dorrorel.android.task.TaskStatus;

class RestartTaskRunnable implements Runnable{
	final InteractionService service;
	
	RestartTaskRunnable(InteractionService service) {
		this.service = service;
	}
	@Override
	public void run() {
		
		if (service.callManager != null
				&& service.callManager.getStatus() == TaskStatus.RUNNING) {
			service.callManager.cancel(true);
		}
		service.callManager = new ContactImportTask(service);
		service.callManager.execute();
	}
	
}
