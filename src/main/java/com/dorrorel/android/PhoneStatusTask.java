package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.task.BackgroundTask;
import com.dorrorel.android.util.CallLogReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task that loads the call log and publishes it.
 *
 */
class PhoneStatusTask extends BackgroundTask {
	
	final InteractionService owner;

	PhoneStatusTask(InteractionService interaction) {
		owner = interaction;
	}

	protected List loadContacts(Void... params) {
		if (owner.globalData != null) {
			return CallLogReader.readCallLog(owner);
		} else {
			return null;
		}
	}

	protected void publishContacts(List result) {
		if (result != null) {
			synchronized (owner.globalData.callLogLock) {
				if(owner.globalData.databaseContacts != null) {
					owner.globalData.databaseContacts.clear();
				}else {
					owner.globalData.databaseContacts = new ArrayList<>();
				}
				owner.globalData.databaseContacts.addAll(result);
			}
			
			owner.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.status.update.phone"));
			result.clear();
		}
	}

	protected void clearContacts(List result) {
		if(result != null) {
			result.clear();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadContacts();
	}

	@Override
	protected void onPostExecute(Object result) {
		publishContacts((List)result);
	}

	@Override
	protected void onCancelled(Object result) {
		clearContacts((List)result);
	}
}
