package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.LoginStatus;
import com.dorrorel.android.util.NumberUtil;
import com.dorrorel.android.util.UserInfo;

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
            String contact = bundle.getString("Number");
            boolean audio = bundle.getBoolean("Audio", false);

            boolean isNumber = NumberUtil.isNumber(contact);
            TelephonyManager phoneMgr = (TelephonyManager) activity.getSystemService("phone");
            String subscriberId = phoneMgr.getSubscriberId();

            if (activity.session.loginStatus == LoginStatus.OFFLINE || activity.session.loginStatus == LoginStatus.LOGINNING ||
                    activity.session.loginStatus == LoginStatus.LOGINCANCEL ||
                    activity.session.inCall || activity.session.currentUser == UserInfo.EMPTY || activity.session.currentUser == null) {
                if (isNumber || subscriberId == null) {
                    (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.DialogTitleInfo))
                            .setMessage(activity.getString(R.string.DialogMessageConnecting))
                            .setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
                            .show();
                } else {
                    String realContact = NumberUtil.toPhoneNumber(contact);
                    activity.callBySim(realContact);
                }
                return;
            }

            UserInfo currLocalUser = activity.session.currentUser;

            if (activity.session.trialExpired) {
                if (isNumber || subscriberId == null) {
                    (new AlertDialog.Builder(activity)).
                            setTitle(activity.getString(R.string.DialogTitleInfo))
                            .setMessage(activity.getString(R.string.DialogMessageTrialExpired))
                            .setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
                } else {
                    String realContact = NumberUtil.toPhoneNumber(contact);
                    activity.callBySim(realContact);
                }
                return;
            }

            if (!NumberUtil.isServiceNumber(contact)) {
                if (subscriberId == null) {
                    (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.DialogTitleInfo))
                            .setMessage(activity.getString(R.string.DialogMessageNumEmpty))
                            .setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
                            .show();
                } else {
                    String realContact = NumberUtil.toPhoneNumber(contact);
                    activity.callBySim(realContact);
                }
                return;
            }

            // Calling one's own account or phone number is refused
            if (!contact.equals(currLocalUser.account) && !contact.equals(currLocalUser.phoneNumber) &&
                    !("86".equals(activity.session.countryCode) && NumberUtil.hasCountryCode("86", contact) &&
                            NumberUtil.stripCountryCode("86", contact).equals(currLocalUser.phoneNumber))) {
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
