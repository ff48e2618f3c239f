/*
 * Receives the app's call and status broadcasts for the call-log screen. For a call request, it
 * checks in turn the connection state, trial expiry, number validity, and whether the number is
 * the user's own. From those checks it either broadcasts a dial through the app, places a SIM call
 * through the activity, or shows an info dialog. A status update either reloads the whole log or
 * runs the adapter's filter again. End, hangup and dial-reply messages are matched but do nothing.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PhoneUtils;

public class CallLogReceiver extends BroadcastReceiver {

    final CallLogActivity activity;

    public CallLogReceiver(CallLogActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();

        if (action.equals("com.dorrorel.android.phonecall.msg.talk.end")) {

        } else if (action.equals("com.dorrorel.android.phonecall.msg.talk.hangup")) {

        } else if (action.equals("com.dorrorel.android.phonecall.msg.dial.reply")) {

        } else if (action.equals("com.dorrorel.android.phonecall.msg.calllog.call")) {
            // The number comes from the "Number" extra that the call actions set. "Audio" defaults
            // to false when it is absent.
            String contact = bundle.getString("Number");
            boolean audio = bundle.getBoolean("Audio", false);

            // In the first two refusals below, a ten-digit number or a null subscriber id leads to
            // a dialog. Anything else falls back to a SIM call using the dialable form of the
            // number.
            boolean isNumber = PhoneUtils.isTenDigits(contact);
            TelephonyManager phoneMgr = (TelephonyManager) activity.getSystemService("phone");
            String subscriberId = phoneMgr.getSubscriberId();

            // App calls are refused while offline, logging in, after a cancelled login, while
            // reconnecting, or with no account, whether null or the EMPTY account.
            if (activity.globalData.connectionState == ConnectionState.OFFLINE || activity.globalData.connectionState == ConnectionState.LOGINNING ||
                    activity.globalData.connectionState == ConnectionState.LOGINCANCEL ||
                    activity.globalData.reconnecting || activity.globalData.account == AccountInfo.EMPTY || activity.globalData.account == null) {
                if (isNumber || subscriberId == null) {
                    (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.DialogTitleInfo))
                            .setMessage(activity.getString(R.string.DialogMessageConnecting))
                            .setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
                            .show();
                } else {
                    String realContact = PhoneUtils.toDialableNumber(contact);
                    activity.callBySim(realContact);
                }
                return;
            }

            AccountInfo currLocalUser = activity.globalData.account;

            // An expired trial blocks app calls, with the same choice between a dialog and a SIM
            // call.
            if (activity.globalData.trialExpired) {
                if (isNumber || subscriberId == null) {
                    (new AlertDialog.Builder(activity)).
                            setTitle(activity.getString(R.string.DialogTitleInfo))
                            .setMessage(activity.getString(R.string.DialogMessageTrialExpired))
                            .setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
                } else {
                    String realContact = PhoneUtils.toDialableNumber(contact);
                    activity.callBySim(realContact);
                }
                return;
            }

            // A number that is invalid in every accepted format still goes to the SIM whenever a
            // subscriber id exists, even if it is ten digits. Only a null subscriber id shows the
            // empty-number dialog.
            if (!PhoneUtils.isValidAnyFormat(contact)) {
                if (subscriberId == null) {
                    (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.DialogTitleInfo))
                            .setMessage(activity.getString(R.string.DialogMessageNumEmpty))
                            .setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
                            .show();
                } else {
                    String realContact = PhoneUtils.toDialableNumber(contact);
                    activity.callBySim(realContact);
                }
                return;
            }

            // Calling one's own account or phone number is refused
            if (!contact.equals(currLocalUser.number) && !contact.equals(currLocalUser.mobile) &&
                    !("86".equals(activity.globalData.countryCode) && PhoneUtils.hasCountryCode("86", contact) &&
                            PhoneUtils.stripCountryCode("86", contact).equals(currLocalUser.mobile))) {
                // The third test only applies when the app's country code is "86": a contact
                // carrying that code is compared with the mobile after the code is stripped.
                // Passing all three tests sends the dial broadcast with the number and the audio
                // flag.
                Intent dialIntent = new Intent("com.dorrorel.android.phonecall.msg.dial");
                dialIntent.putExtra("dialNum", contact);
                dialIntent.putExtra("audio", audio);
                activity.sendBroadcast(dialIntent);
            } else {
                (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.DialogTitleInfo))
                        .setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
                        .setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
                        .show();
            }

        } else if (action.equals("com.dorrorel.android.phonecall.msg.status.update")
                || action.equals("com.dorrorel.android.phonecall.msg.status.update.phone")) {
            // When the "new" extra is true, the whole log is reloaded. Otherwise the current list
            // is filtered again with a null constraint to refresh its rows, and this is skipped
            // while a filter is already running.
            boolean isNew = intent.getBooleanExtra("new", false);
            if (isNew) {
                activity.reloadLog();
            } else {
                if (activity.adapter != null && !activity.adapter.isFiltering()) {
                    activity.adapter.getFilter().filter(null);
                }
            }
        }
    }
}
