/*
 * Loads the signed-in account's call logs in the background, sorts them, and swaps them into
 * globalData.callLogList under callLogLock before broadcasting a status update.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.task.BackgroundTask;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.CallLogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContactLoadTask
extends BackgroundTask<Void, Void, List> {
    final InteractionService service;

    ContactLoadTask(InteractionService interactionService) {
        this.service = interactionService;
    }

    @Override
    protected void onPostExecute(List list) {
        // A null result, as when no account is set, keeps the existing call log list and sends no
        // broadcast.
        if (list != null) {
            synchronized (this.service.globalData.callLogLock) {
                if (this.service.globalData.callLogList != null) {
                    this.service.globalData.callLogList.clear();
                } else {
                    this.service.globalData.callLogList = new ArrayList();
                }
                this.service.globalData.callLogList.addAll(list);
            }
            this.service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.status.update"));
            // The contents were copied by addAll, so emptying the source list afterwards leaves
            // callLogList intact.
            list.clear();
        }
    }

    @Override
    protected void onCancelled(List list) {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    protected List doInBackground(Void ... params) {
        List list = null;
        if (!(this.service.globalData == null || this.service.globalData.account == null || this.service.globalData.account == AccountInfo.EMPTY)) {
            list = CallLogs.queryByUser(this.service, this.service.globalData.account.number);
        }
        if (list == null) return list;
        // Collections.sort uses the elements' natural ordering, so every entry must be Comparable
        // with the others.
        Collections.sort(list);
        return list;
    }
}
