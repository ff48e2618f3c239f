package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.AccountStore;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PhoneUtils;

import java.io.File;

class FileSendThread extends Thread {
	
	private final String number;
	private final String filePath;
	private final String fileName;
	final ActionReceiver owner;

	FileSendThread(ActionReceiver action, String number, String filePath, String fileName) {
		super();
		owner = action;
		
		this.number = number;
		this.filePath = filePath;
		this.fileName = fileName;
	}
	
	@Override
	public void run() {
		File file = new File(this.filePath); 
		long size = file.length(); 
		size = size / 1024;

		owner.service.startFileTransferActivity(number, filePath,
				size, true);

		String userID = number;
		String tp = number;
		if (PhoneUtils.isValidCountryKey(tp)){
			userID = AccountStore.getMappedNumber(owner.service, tp);
			if (userID == null) {
				if (owner.service.globalData.mapNumPending) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				boolean pstnmobileok;
				boolean pstnhomeok;
				// Only one thread at a time may use the shared flags.
				synchronized (owner.service.flagsLock) {
				if (owner.service.flags == null) {
					owner.service.flags = new boolean[2];
				}
				synchronized (owner.service.flags) {
					owner.service.globalData.mapNumPending = true;
					owner.service.StMapNum(number);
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
					owner.service
					.sendStickyBroadcast(new Intent(
					"com.dorrorel.android.phonecall.msg.dial.mobile.notfound"));
				return;
				}
				AccountStore.saveMappedNumber(owner.service,
							owner.service.GetMapNum(), tp);
				owner.service.globalData.mapNumPending = false;
				userID = owner.service.GetMapNum();
			}
		}

		if (owner.service.globalData.callPending) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		owner.service.FileTransfer(userID, filePath, fileName);
	}
}
