/*
 * Receives the dialer's broadcasts and acts on them through the DialerActivity it was built with.
 * A "calllog.call" request repeats the dial checks. When the session is not ready or the trial has
 * expired, ten-digit numbers are blocked outright, while other numbers are offered a direct call
 * if a SIM is present. A ready session validates the number, rejects the user's own number and
 * rebroadcasts it as a "dial" message. Status updates either re-initialise the activity's
 * listeners or re-run the list filters, and the talk end, hangup and dial reply actions fall into
 * an empty branch.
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

public class DialerReceiver extends BroadcastReceiver {
	
	public DialerReceiver(DialerActivity activity) {
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		if (action.equals("com.dorrorel.android.phonecall.msg.talk.end") || 
				action.equals("com.dorrorel.android.phonecall.msg.talk.hangup") || action.equals("com.dorrorel.android.phonecall.msg.dial.reply")) {
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.calllog.call")) {
			/*
			 * Call the callerId.
			 * Here we have 2 alternatives for the callerId: 1. account; 2.
			 * phone;
			 */
			String callerId = bundle.getString("Number");
			// Read from the "Audio" key with a false default. CallLogCallClickListener sends only
			// "Number", so its requests arrive with false here.
			boolean dialVideo = bundle.getBoolean("Audio", false);
			
			/* Check Phone number */
			boolean isReal = PhoneUtils.isTenDigits(callerId);
			
			/* Get SIM card ID */
			String simId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();
			
			// Same readiness test as DialClickListener; any listed state blocks dialling through
			// the service.
			boolean notReady = (activity.globalData.connectionState == ConnectionState.OFFLINE)
					|| (activity.globalData.connectionState == ConnectionState.LOGINNING)
					|| (activity.globalData.connectionState == ConnectionState.LOGINCANCEL)
					|| activity.globalData.reconnecting
					|| (activity.globalData.account == AccountInfo.EMPTY)
					|| (activity.globalData.account == null);
			
			// A ten-digit number gets the connecting error even with a SIM. Any other number is
			// made dialable and offered as a direct call if a SIM is present, and gets the same
			// error otherwise.
			if(notReady) {
				if (isReal) {
					/* Pop error. */
					new AlertDialog.Builder(activity)
							.setTitle(activity.getString(R.string.DialogTitleInfo))
							.setMessage(activity.getString(R.string.DialogMessageConnecting))
							.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
				} else if(simId != null){
					/* Pop direct call dialog. */
					String number = PhoneUtils.toDialableNumber(callerId);
					activity.showDirectCallDialog(number);
				} else {
					/* Pop error. */
					new AlertDialog.Builder(activity)
							.setTitle(activity.getString(R.string.DialogTitleInfo))
							.setMessage(activity.getString(R.string.DialogMessageConnecting))
							.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
				}
				
			} else {
				// The same split applies to an expired trial: ten-digit numbers, or a missing SIM,
				// get the trial message, while other numbers with a SIM get the direct-call
				// dialog.
				if (activity.globalData.trialExpired == true) {
					if (isReal) {
						/*
						 * Pop Up the Page to notify the Trial version user.
						 */
						new AlertDialog.Builder(activity)
								.setTitle(activity.getString(R.string.DialogTitleInfo))
								.setMessage(activity.getString(R.string.DialogMessageTrialExpired))
								.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
								.show();
					} else if(simId != null){
						/* Pop direct call dialog. */
						String number = PhoneUtils.toDialableNumber(callerId);
						activity.showDirectCallDialog(number);
					} else {
						/*
						 * Pop Up the Page to notify the Trial version user.
						 */
						new AlertDialog.Builder(activity)
								.setTitle(activity.getString(R.string.DialogTitleInfo))
								.setMessage(activity.getString(R.string.DialogMessageTrialExpired))
								.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
								.show();
					}

					
				} else {
					// account is non-null here, since notReady already rejected null.
					AccountInfo account = activity.globalData.account;

					// An invalid number with no SIM gets the empty-number message; with a SIM it
					// is made dialable and offered as a direct call.
					if (!PhoneUtils.isValidAnyFormat(callerId)) {
						
						if (simId == null) {
							/* Pop No-phone-number Dialog. */
							new AlertDialog.Builder(activity)
									.setTitle(activity.getString(R.string.DialogTitleInfo))
									.setMessage(activity.getString(R.string.DialogMessageNumEmpty))
									.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
									.show();
							
						} else {
							/* Pop direct call dialog. */
							String number = PhoneUtils.toDialableNumber(callerId);
							activity.showDirectCallDialog(number);
						}
						
					} else {
						// The third test applies only when the user's country code is "86": it
						// catches a number carrying the 86 code whose stripped form equals
						// account.mobile. Unlike DialClickListener, callerId itself is broadcast
						// unstripped.
						if (callerId.equals(account.number) || callerId.equals(account.mobile)
								|| ("86".equals(activity.globalData.countryCode) 
										&& PhoneUtils.hasCountryCode("86", callerId) 
										&& PhoneUtils.stripCountryCode("86", callerId).equals(account.mobile))) {
							/*
							 * Calling own number.
							 */
							new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
									.setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
									.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
									.show();
						} else {
							// Unlike the keypad path, this message carries no "debug" extra, and
							// its extras are put directly rather than through a Bundle.
							Intent dialIntent = new Intent("com.dorrorel.android.phonecall.msg.dial");
							dialIntent.putExtra("dialNum", callerId);
							dialIntent.putExtra("audio", dialVideo);
							activity.sendBroadcast(dialIntent);
						}
					}
				}
			} 
		} else if (action.equals("com.dorrorel.android.phonecall.msg.status.update")
				|| action.equals("com.dorrorel.android.phonecall.msg.status.update.phone")) {
			/*
			 * If true, updates are needed
			 */
			boolean initFlag = intent.getBooleanExtra("new", false);
			// A true "new" extra rebuilds the activity's listeners; otherwise only the two lists
			// are refreshed.
			if (initFlag == true) {
				activity.initListeners();
			} else {
				// A null constraint re-runs the record list filter with no text, skipped while a
				// filter is already running. The search list is re-filtered with the current typed
				// text.
				if (activity.recordAdapter != null && !activity.recordAdapter.isFiltering()) {
					activity.recordAdapter.getFilter().filter(null);
				}
				if (activity.searchAdapter != null) {
					activity.searchAdapter.getFilter().filter(activity.numberView.getText());
				}
			}
		}
	}
	
	final DialerActivity activity;
	
}
