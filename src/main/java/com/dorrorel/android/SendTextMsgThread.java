package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.AccountStore;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PhoneUtils;

class SendTextMsgThread extends Thread {
	
	private final String number;
	private final String content;
	final ActionReceiver owner;

	SendTextMsgThread(ActionReceiver action, String number, String content) {
		super();
		owner = action;
		
		this.number = number;
		this.content = content;
	}
	
	@Override
	public void run() {
		String tp = number;
		if (!PhoneUtils.isValidCountryKey(tp)
				|| AccountStore.getMappedNumber(owner.service, tp) !=null){
			owner.service.SendTextMsgExten(number, content, 2, 0);
			return;
		}
		
		if(owner.service.globalData.mapNumPending)
		{
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}

		boolean pstnmobileok;
		boolean pstnhomeok;
		// Only one thread at a time may use the shared flags.
		synchronized(owner.service.flagsLock)
		{
		if(owner.service.flags == null)
			owner.service.flags = new boolean[2];
		synchronized(owner.service.flags)
		{
			owner.service.globalData.mapNumPending = true;

			owner.service.StMapNum(tp);
			
			try {
				owner.service.flags.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		pstnmobileok = owner.service.flags[1];
		pstnhomeok = owner.service.flags[0];

		owner.service.flags = null;
		}
		
		if (!pstnmobileok && !pstnhomeok) {
			owner.service.globalData.connectionState = ConnectionState.NORMAL;
			
			owner.service.sendStickyBroadcast(new Intent("com.dorrorel.android.phonecall.msg.dial.mobile.notfound"));
			return;
		}

		AccountStore.saveMappedNumber(owner.service, owner.service.GetMapNum(), tp);
		
		owner.service.globalData.mapNumPending = false;

		owner.service.SendTextMsgExten(number, content, 2, 0);
	}
}
