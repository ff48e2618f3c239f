/*
 * Loads the account's contacts in the background and publishes them into the service's shared
 * globalData. doInBackground returns a two-element array: grouped contacts, then the list from
 * listContacts. onPostExecute rebuilds contactList, contactMap, otherContacts and groups under
 * contactLock, broadcasts a status update, and then empties the received lists. onCancelled only
 * empties whatever lists it receives.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.task.BackgroundTask;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ContactDataLoadTask
extends BackgroundTask<Void, Void, List[]> {
    final InteractionService service;

    ContactDataLoadTask(InteractionService interactionService) {
        this.service = interactionService;
    }

    @Override
    protected void onPostExecute(List[] lists) {
        // A null result, or an array of any other length, leaves the globals untouched and sends
        // no broadcast.
        if (lists != null && lists.length == 2) {
            List contacts = lists[0];
            List others = lists[1];
            // Each collection that already exists is cleared in place rather than replaced, so the
            // same object stays referenced by globalData.
            synchronized (this.service.globalData.contactLock) {
                if (this.service.globalData.contactList != null) {
                    this.service.globalData.contactList.clear();
                } else {
                    this.service.globalData.contactList = new ArrayList();
                }
                if (this.service.globalData.contactMap != null) {
                    this.service.globalData.contactMap.clear();
                } else {
                    this.service.globalData.contactMap = new HashMap();
                }
                if (this.service.globalData.otherContacts != null) {
                    this.service.globalData.otherContacts.clear();
                } else {
                    this.service.globalData.otherContacts = new ArrayList();
                }
                if (contacts != null) {
                    // Entries are keyed by number. If two entries share a number such as "100",
                    // contactList keeps both but contactMap holds only the later one.
                    for (ContactEntry entry : (List<ContactEntry>)contacts) {
                        String key = entry.getInfo().getNumber();
                        this.service.globalData.contactList.add(entry);
                        this.service.globalData.contactMap.put(key, entry);
                    }
                }
                if (others != null) {
                    this.service.globalData.otherContacts.addAll(others);
                }
                // groups is recomputed inside the lock, so it changes together with the contact
                // collections.
                this.service.globalData.groups = ContactDao.listContactNames(this.service, this.service.globalData.account.number);
            }
            this.service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.status.update"));
            Logger.debug("INTERACTION", "ContactTask onPostExecute");
            // The entries were already copied into the global collections, so clearing these
            // source lists does not empty them.
            for (List list : lists) {
                if (list == null) continue;
                list.clear();
            }
        }
    }

    @Override
    protected void onCancelled(List[] listArray) {
        if (listArray != null) {
            for (List list : listArray) {
                if (list != null) {
                    list.clear();
                }
            }
        }
    }

    @Override
    protected List[] doInBackground(Void ... params) {
        List others = null;
        List contacts;
        // Without a usable account both lists are null; onPostExecute then leaves all three
        // collections empty but still broadcasts.
        if (this.service.globalData != null && this.service.globalData.account != null && this.service.globalData.account != AccountInfo.EMPTY) {
            contacts = ContactDao.listContactsInGroup(this.service, this.service.globalData.account.number);
            others = ContactDao.listContacts(this.service, this.service.globalData.account.number, true);
        } else {
            contacts = null;
        }
        return new List[]{contacts, others};
    }
}
