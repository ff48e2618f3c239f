package com.dorrorel.android;

class DirectLoginThread extends Thread {
	
	final ActionReceiver owner;

	DirectLoginThread(ActionReceiver action) {
		super();
		owner = action;
	}
	
	@Override
	public void run() {
		owner.service.DirectLoginExten(2);
	}
}
