/*
 * Places an outgoing call on its own thread from a Bundle. It records the call in the CallRecord
 * singleton, switches the state to DIALING and shows the outgoing call screen, and only then
 * resolves the number. A number that passes the country-key check is replaced by its stored
 * mapping. When none is stored, it is replaced by a mapping requested through StMapNum and read
 * back with GetMapNum after waiting on the service's shared flags array. If both flags stay false,
 * the state returns to NORMAL and a sticky not-found broadcast is sent. Otherwise a call-log task
 * is scheduled and CallPhone dials the resolved number.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.android.util.AccountStore;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

class DialNumberThread
extends Thread {
    final ActionReceiver owner;
    private final Bundle bundle;

    DialNumberThread(ActionReceiver actionReceiver, Bundle bundle) {
        this.owner = actionReceiver;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        String dialNumber = this.bundle.getString("dialNum");
        Logger.info("INTERACTION", dialNumber);
        CallRecord callRecord = CallRecord.getInstance();
        // The record starts with the number as typed, before any mapping, so it keeps that number
        // even when a mapped one is dialed.
        callRecord.start(dialNumber, CallDirection.OUTGOING);
        // The Bundle keys map to record settings as they stand: "audio" sets video, "message" sets
        // speaker and "debug" sets hold. A missing key reads as false.
        callRecord.setVideoEnabled(this.bundle.getBoolean("audio"));
        callRecord.setSpeakerOn(this.bundle.getBoolean("message"));
        callRecord.onHold = this.bundle.getBoolean("debug");
        this.owner.service.globalData.connectionState = ConnectionState.DIALING;
        // The outgoing screen opens before the lookup, so it is already showing while the thread
        // may wait on the mapping reply.
        this.owner.service.startOutgoingCallActivity();
        String callNumber = dialNumber;
        if (PhoneUtils.isValidCountryKey(dialNumber)) {
            callNumber = AccountStore.getMappedNumber(this.owner.service, dialNumber);
            if (callNumber == null) {
                if (this.owner.service.globalData.mapNumPending) {
                    try {
                        this.sleep(500L);
                    }
                    catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                }
                boolean mapped;
                boolean mappedAlt;
                // Only one thread at a time may use the shared flags.
                synchronized (this.owner.service.flagsLock) {
                if (this.owner.service.flags == null) {
                    this.owner.service.flags = new boolean[2];
                }
                // Block until the mapping reply fills in the flags.
                synchronized (this.owner.service.flags) {
                    this.owner.service.globalData.mapNumPending = true;
                    this.owner.service.StMapNum(dialNumber);
                    try {
                        // wait gives up only the flags monitor and flagsLock is held throughout.
                        // Concurrent mapping threads therefore wait on flagsLock, and the
                        // notifying side has to lock the flags array.
                        this.owner.service.flags.wait();
                    }
                    catch (InterruptedException interruptedException) {
                        // After an interrupt, the flags are read unchanged; a fresh array's false
                        // slots end in the not-found exit.
                        interruptedException.printStackTrace();
                    }
                }
                mapped = this.owner.service.flags[0];
                mappedAlt = this.owner.service.flags[1];
                this.owner.service.flags = null;
                }
                // The nested checks reach the not-found exit only when both flags are false; one
                // true flag is enough to go on.
                if (!mapped) {
                    if (!mappedAlt) {
                        this.owner.service.globalData.connectionState = ConnectionState.NORMAL;
                        this.owner.service.sendStickyBroadcast(new Intent("com.dorrorel.android.phonecall.msg.dial.mobile.notfound"));
                        Logger.debug("INTERACTION", "sendBroadcast(new Intent(MessageAction.MESSAGE_DIAL_MOBILE_NOT_FOUND))");
                        return;
                    }
                }
                // The mapping is saved together with the typed number before dialing, so a later
                // dial of the same number can find it in AccountStore.
                AccountStore.saveMappedNumber(this.owner.service, this.owner.service.GetMapNum(), dialNumber);
                this.owner.service.globalData.mapNumPending = false;
                callNumber = this.owner.service.GetMapNum();
            }
        }
        // A call still pending gets one 500 ms pause, and the call is then placed whether or not
        // it has cleared.
        if (this.owner.service.globalData.callPending) {
            try {
                this.sleep(500L);
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
        // callLogTask runs on the main handler 30000 ms (30 s) after this point, whatever
        // CallPhone does next.
        this.owner.service.mainHandler.postDelayed(this.owner.service.callLogTask, 30000L);
        this.owner.service.CallPhone(callNumber);
    }
}
