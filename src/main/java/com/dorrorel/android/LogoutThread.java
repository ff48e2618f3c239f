/*
 * Logs out on a worker thread. It cancels the login and contact sync tasks if they are running,
 * calls loginout while holding the service lock, resets globalData and marks it logged out, then
 * broadcasts the logout reply. It returns to the main activity only when the process is in the
 * foreground and keepAlive is false, and it always ends with a background broadcast.
 */
package com.dorrorel.android;

import android.app.ActivityManager;
import android.content.Intent;

import com.dorrorel.android.task.TaskStatus;

class LogoutThread
extends Thread {
    final ActionReceiver owner;
    private final boolean keepAlive;

    LogoutThread(ActionReceiver actionReceiver, boolean keepAlive) {
        this.owner = actionReceiver;
        this.keepAlive = keepAlive;
    }

    @Override
    public void run() {
        if (this.owner.service.loginState != null && this.owner.service.loginState.getStatus() == TaskStatus.RUNNING) {
            this.owner.service.loginState.cancel(true);
        }
        if (this.owner.service.contactSync != null && this.owner.service.contactSync.getStatus() == TaskStatus.RUNNING) {
            this.owner.service.contactSync.cancel(true);
        }
        synchronized (this.owner.service.lock) {
            this.owner.service.loginout();
        }
        this.owner.service.globalData.reset();
        this.owner.service.globalData.loggedOut = true;
        this.owner.service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.logout.reply"));
        // Foreground means importance equals exactly IMPORTANCE_FOREGROUND; any other level, such
        // as a visible process, skips startMainActivity.
        boolean foreground = this.owner.service.globalData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        this.owner.service.globalData.foreground = foreground;
        if (this.owner.service.globalData.foreground && !this.keepAlive) {
            this.owner.service.startMainActivity();
        }
        this.owner.service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
    }
}
