package com.dorrorel.android;

class BackgroundTaskRunnable implements Runnable{
	
	final InteractionService service;
	BackgroundTaskRunnable(InteractionService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		if (service.serverSession != null
				&& service.serverSession.getState() == BaseTask.State.RUNNING) {
			service.serverSession.stop(true);
		}
		service.serverSession = new PhoneStatusTask(service);
		service.serverSession.execute();
	}
	
}
