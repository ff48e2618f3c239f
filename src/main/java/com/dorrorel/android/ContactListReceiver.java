/*
 * Receives broadcasts for ContactListActivity. A contactlist.call request is routed by connection
 * state and trial mode. When offline, logging in or reconnecting, or in trial mode, it can only
 * offer a direct call dialog. When online and not in trial mode, it validates the number, refuses
 * the account's own number and re-broadcasts it as a dial message. Status updates refresh the
 * lists between saving and restoring the activity's instance state.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PhoneUtils;

public class ContactListReceiver extends BroadcastReceiver {

	public ContactListReceiver(ContactListActivity c) {
		activity = c;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The call branch needs the intent to carry extras with a Number string.
		Bundle extra = intent.getExtras();
		if (action.equals("com.dorrorel.android.phonecall.msg.contactlist.call")) {
			String number = extra.getString("Number");
			boolean audio = extra.getBoolean("Audio", false);
			// In the offline branch and the trial branch, a ten-digit number gets an info dialog
			// instead of a direct call.
			boolean digits = PhoneUtils.isTenDigits(number);
			TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService("phone");
			// getSubscriberId returns null when no subscriber identity is available. Every branch
			// that could fall back to a direct call shows a dialog instead when it is null.
			String id = telephonyManager.getSubscriberId();
			ConnectionState state = activity.globalData.connectionState;
			// Any of these blocks an in-app call: offline, logging in, login cancelled,
			// reconnecting, or no usable account.
			if (state == ConnectionState.OFFLINE || state == ConnectionState.LOGINNING ||
					state == ConnectionState.LOGINCANCEL || activity.globalData.reconnecting ||
					activity.globalData.account == AccountInfo.EMPTY || activity.globalData.account == null) {
				if (digits || id == null) {
					(new android.app.AlertDialog.Builder(activity))
							.setTitle(activity.getString(R.string.DialogTitleInfo))
							.setMessage(activity.getString(R.string.DialogMessageConnecting))
							.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
							.show();
				} else {
					number = PhoneUtils.toDialableNumber(number);
					activity.showDirectCallDialog(number);
				}
			} else {
				AccountInfo accountInfo = activity.globalData.account;
				// Outside trial mode the full path runs. In trial mode only the direct-call
				// fallback remains.
				if (!activity.globalData.trialMode) {
					if (PhoneUtils.isValidAnyFormat(number)) {
						// This is the same self-number test as the call button. The number must
						// differ from both account fields. When the country code is "86" and the
						// number is valid there, its country-keyed form must also differ from the
						// mobile.
						if (!number.equals(accountInfo.number) && !number.equals(accountInfo.mobile)
								&& (!"86".equals(activity.globalData.countryCode)
										|| !PhoneUtils.isValidPhoneNumber("86", number)
										|| !PhoneUtils.buildCountryKey("86", number).equals(accountInfo.mobile))) {
							// The dial request goes out as a further broadcast carrying dialNum
							// and the audio flag, not as a call placed here.
							Intent dialIntent = new Intent("com.dorrorel.android.phonecall.msg.dial");
							dialIntent.putExtra("dialNum", number);
							dialIntent.putExtra("audio", audio);
							activity.sendBroadcast(dialIntent);
						} else {
							(new android.app.AlertDialog.Builder(activity))
									.setTitle(activity.getString(R.string.DialogTitleInfo))
									.setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
									.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
						}
					} else if (id == null) {
						(new android.app.AlertDialog.Builder(activity))
								.setTitle(activity.getString(R.string.DialogTitleInfo))
								.setMessage(activity.getString(R.string.DialogMessageNumEmpty))
								.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
					} else {
						number = PhoneUtils.toDialableNumber(number);
						activity.showDirectCallDialog(number);
					}
				} else if (digits || id == null) {
					(new android.app.AlertDialog.Builder(activity))
							.setTitle(activity.getString(R.string.DialogTitleInfo))
							.setMessage(activity.getString(R.string.DialogMessageTrialExpired))
							.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
				} else {
					number = PhoneUtils.toDialableNumber(number);
					activity.showDirectCallDialog(number);
				}
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.status.update")
				|| action.equals("com.dorrorel.android.phonecall.msg.status.update.phone")) {
			// A status update flagged "new" rebuilds all listeners. Otherwise the existing
			// adapters are only refreshed.
			if (intent.getBooleanExtra("new", false)) {
				Bundle state = activity.getInstanceState();
				activity.initListeners();
				activity.restoreState(state);
			} else {
				Bundle state = activity.getInstanceState();
				if (activity.contactAdapter != null)
					activity.contactAdapter.getFilter().filter(null);
				if (activity.phoneAdapter != null) {
					activity.phoneAdapter.notifyDataSetChanged();
				}
				if (activity.searchAdapter != null)
					activity.searchAdapter.notifyDataSetChanged();
				if (activity.globalData.statusQueue != null) {
					activity.globalData.statusQueue.isEmpty();
				}
				// The state saved at the start is restored after the adapters change.
				activity.restoreState(state);
			}
		}
	}

	final ContactListActivity activity;
}
