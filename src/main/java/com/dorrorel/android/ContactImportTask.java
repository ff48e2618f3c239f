package com.dorrorel.android;

import android.content.Intent;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.task.BackgroundTask;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.ThumbnailLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Background task that loads the phone contacts and publishes them.
 *
 */
class ContactImportTask extends BackgroundTask {
	
	final InteractionService owner;

	ContactImportTask(InteractionService interaction) {
		owner = interaction;
	}

	protected List loadImportContacts(Void... params) {
		if (owner.globalData != null) {
			return ThumbnailLoader.queryAll(owner, false);
		} else {
			return null;
		}
	}

	protected void applyImportedContacts(List contacts) {
		if (contacts != null) {
			synchronized (owner.globalData.localContactsLock) {
				if (owner.globalData.phoneContacts != null) {
					owner.globalData.phoneContacts.clear();
				} else {
					owner.globalData.phoneContacts = new ArrayList<ContactEntry2>();
				}

				if (owner.globalData.localContacts != null) {
					owner.globalData.localContacts.clear();
				} else {
					owner.globalData.localContacts = new HashMap<String, ContactEntry2>();
				}
	
				for (final ContactEntry2 contact : (List<ContactEntry2>) contacts) {
					String number = contact.getNumber();
					
					owner.globalData.phoneContacts.add(contact);
					owner.globalData.localContacts.put(number, contact);
	
					if (!owner.globalData.contactQueue.contains(contact)) {
						owner.globalData.contactQueue.add(contact);
					}
				}
			}
			
			owner.globalData.contactsLoaded = true;
			
			if (owner.globalData.needImport 
					&& (owner.globalData.connectionState != ConnectionState.LOGINNING) 
					&& (owner.globalData.connectionState != ConnectionState.LOGINCANCEL)
					&& (owner.globalData.connectionState != ConnectionState.OFFLINE)) {
				Toast.makeText(
						owner.getApplicationContext(),
						R.string.ToastContactImportBackground,
						Toast.LENGTH_SHORT).show();
	
				owner.mainHandler.post(owner.serverPollTask);
			}
			
			owner.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.status.update.phone"));
			contacts.clear();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadImportContacts();
	}

	@Override
	protected void onPostExecute(Object result) {
		applyImportedContacts((List) result);
	}

	@Override
	protected void onCancelled(Object result) {
		clearContacts((List) result);
	}

	protected void clearContacts(List result) {
		if(result != null) {
			result.clear();
		}
	}
}
