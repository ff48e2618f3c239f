package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.task.TaskStatus;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Logger;

class LoginCancelThread extends Thread {
	
	final ActionReceiver owner;

	LoginCancelThread(ActionReceiver action) {
		super();
		owner = action;
	}
	
	@Override
	public void run() {
		if(owner.service.pendingLogin != null)
		{
			owner.service.pendingLogin.release();
			owner.service.pendingLogin = null;
		}
		
		try {
			sleep(1000L);
		} catch (InterruptedException e1) {
			Logger.info("INTERACTION", "login cancel thread interrupted");
		}
		
		// check the state again!
		if(owner.service.globalData.connectionState != ConnectionState.LOGINCANCEL) {
			return;
		}
		if(owner.service.loginState != null &&
				owner.service.loginState.getStatus() == TaskStatus.RUNNING) {
			owner.service.loginState.cancel(true);
		}
		if(owner.service.contactSync != null &&
				owner.service.contactSync.getStatus() == TaskStatus.RUNNING) {
			owner.service.contactSync.cancel(true);
		}
		synchronized (owner.service.lock) {
			owner.service.AudioMeetingRelease();
			owner.service.IofficeRelease();
			
			owner.service.cancle();
			owner.service.loginout();
		}

		owner.service.globalData.reset();
		owner.service.globalData.loginCanceled = true;
		owner.service.sendStickyBroadcast(new Intent("com.dorrorel.android.phonecall.msg.login.cancel.reply"));
		
		owner.service.startMainActivity();
	}
}
