package com.dorrorel.android;

class RestartTaskRunnable implements Runnable{
	final InteractionService service;
	
	RestartTaskRunnable(InteractionService service) {
		this.service = service;
	}
	@Override
	public void run() {
		
		if (service.callManager != null
				&& service.callManager.getState() == BaseTask.State.RUNNING) {
			service.callManager.stop(true);
		}
		service.callManager = new ContactImportTask(service);
		service.callManager.execute();
	}
	
}
