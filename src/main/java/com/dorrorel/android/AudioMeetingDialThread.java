/*
 * Runs one audio meeting login on its own thread. It sets the connection state, resolves a
 * conference id that passes the country-key check to a mapped number, and then calls
 * AudioMeetingParticipateLogin. A mapping stored in AccountStore is used when present. Otherwise
 * the thread asks the service with StMapNum, waits on the service's shared flags array until
 * notified, then reads GetMapNum and stores the result. When the first flag is false, the state
 * returns to NORMAL, a not-found broadcast goes out and no login happens.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.AccountStore;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PhoneUtils;

class AudioMeetingDialThread
extends Thread {
    final ActionReceiver owner;
    private final String conferenceId;
    private final String participantId;

    AudioMeetingDialThread(ActionReceiver actionReceiver, String conferenceId, String participantId) {
        this.owner = actionReceiver;
        this.conferenceId = conferenceId;
        this.participantId = participantId;
    }

    @Override
    public void run() {
        // The state is set before any lookup, so it already reads AUDIOMEETING while the thread
        // waits for the mapping reply.
        this.owner.service.globalData.connectionState = ConnectionState.AUDIOMEETING;
        String loginNumber = this.conferenceId;
        // Because of the assignment inside the condition, a stored mapping replaces the id and
        // skips the request. An id that fails the country-key check is used as the login number
        // unchanged.
        if (PhoneUtils.isValidCountryKey(this.conferenceId) && (loginNumber = AccountStore.getMappedNumber(this.owner.service, loginNumber)) == null) {
            // If another mapping request is in flight, this gets one fixed 500 ms pause, not a
            // wait for that request to finish.
            if (this.owner.service.globalData.mapNumPending) {
                try {
                    this.sleep(500L);
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
            boolean mapped;
            // Only one thread at a time may use the shared flags.
            synchronized (this.owner.service.flagsLock) {
            if (this.owner.service.flags == null) {
                this.owner.service.flags = new boolean[2];
            }
            // Block until the mapping reply fills in the flags.
            synchronized (this.owner.service.flags) {
                this.owner.service.globalData.mapNumPending = true;
                this.owner.service.StMapNum(this.conferenceId);
                try {
                    // wait releases only the flags monitor while flagsLock stays held, so other
                    // mapping threads queue on flagsLock and whatever wakes this one must lock the
                    // flags array itself.
                    this.owner.service.flags.wait();
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
            // Only the first flag decides success here; the second slot is not read.
            mapped = this.owner.service.flags[0];
            // Clearing the array before leaving flagsLock makes the next caller allocate a fresh
            // one, with both slots false.
            this.owner.service.flags = null;
            }
            if (!mapped) {
                this.owner.service.globalData.connectionState = ConnectionState.NORMAL;
                this.owner.service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.dial.mobile.notfound"));
                return;
            }
            loginNumber = this.owner.service.GetMapNum();
            AccountStore.saveMappedNumber(this.owner.service, loginNumber, this.conferenceId);
        }
        this.owner.service.AudioMeetingParticipateLogin(loginNumber, this.participantId);
    }
}
