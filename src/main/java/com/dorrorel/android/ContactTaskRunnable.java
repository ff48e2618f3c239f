package com.dorrorel.android;

class ContactTaskRunnable implements Runnable {
	final InteractionService service;

	ContactTaskRunnable(InteractionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.loginState != null
				&& service.loginState.getState() == BaseTask.State.RUNNING) {
			service.loginState.stop(true);
		}
		service.loginState = new ContactDataLoadTask(service);
		service.loginState.execute();
	}

}
