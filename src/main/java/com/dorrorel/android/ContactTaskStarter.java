package com.dorrorel.android;

class ContactTaskStarter implements Runnable {
	final InteractionService service;

	ContactTaskStarter(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		
		if (service.contactSync != null
				&& service.contactSync.getState() == BaseTask.State.RUNNING) {
			service.contactSync.stop(true);
		}
		service.contactSync = new ContactLoadTask(service);
		service.contactSync.execute();
	}

}
