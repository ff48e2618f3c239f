/*
 * Dials the detail screen's contact by broadcasting a dial request. Before that, four checks run
 * in order: connection, trial, number validity and self-dial. The first check that fails shows an
 * info dialog and stops. The button that was clicked decides whether the call is audio.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PhoneUtils;

class ContactDetailDialListener implements View.OnClickListener {
	final ContactDetailActivity activity;
	
	ContactDetailDialListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        // Offline, logging in, login cancelled, reconnecting, or no usable account (EMPTY or null)
        // all lead to the same "connecting" dialog.
        if (activity.globalData.connectionState == ConnectionState.OFFLINE || activity.globalData.connectionState == ConnectionState.LOGINNING ||
        		activity.globalData.connectionState == ConnectionState.LOGINCANCEL ||
        		activity.globalData.reconnecting || activity.globalData.account == AccountInfo.EMPTY || activity.globalData.account == null) {
        	new AlertDialog.Builder(activity)
        		.setTitle(activity.getString(R.string.DialogTitleInfo))
        		.setMessage(activity.getString(R.string.DialogMessageConnecting))
        		.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
        		.show();
        } else {
        	final AccountInfo account = activity.globalData.account;
          // An expired trial blocks dialing only after the connection check has passed.
          if (activity.globalData.trialExpired) {
        		new AlertDialog.Builder(activity)
	        		.setTitle(activity.getString(R.string.DialogTitleInfo))
	        		.setMessage(activity.getString(R.string.DialogMessageTrialExpired))
	        		.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
	        		.show();
	      } else {
          // contactName is used directly as the number to dial.
          if (!PhoneUtils.isValidAnyFormat(activity.contactName)) {
        	new AlertDialog.Builder(activity)
        		.setTitle(activity.getString(R.string.DialogTitleInfo))
        		.setMessage(activity.getString(R.string.DialogMessageNumEmpty))
        		.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
        		.show();
          } else if (activity.contactName.equals(account.number) ||activity.contactName.equals(account.mobile) ||
              ("86".equals(activity.globalData.countryCode) && 
        	  PhoneUtils.isValidPhoneNumber("86", activity.contactName) &&
        	  PhoneUtils.buildCountryKey("86", activity.contactName).equals(account.mobile))) {
        		new AlertDialog.Builder(activity)
	        		.setTitle(activity.getString(R.string.DialogTitleInfo))
	        		.setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
	        		.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
	        		.show();
          } else {
        	final Intent intent = new Intent("com.dorrorel.android.phonecall.msg.dial");
        	intent.putExtra("dialNum", activity.contactName);
        	// "audio" is true only when the click came from audioButton; any other view sharing
        	// this listener sends false.
        	intent.putExtra("audio", view == activity.audioButton);
        	activity.sendBroadcast(intent);
          }
	      }
        }
    }
}
