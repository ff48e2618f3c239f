/*
 * Handles the send button for a typed recipient. Once an account with a number is present, it
 * validates the search box text and refuses the account's own number. Otherwise it hands the
 * number to returnPickedNumber, the same exit the list taps use.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.PhoneUtils;

 class MessagePickerSendListener implements android.view.View.OnClickListener {

	MessagePickerSendListener(ContactMessagePickerActivity a) {
		activity = a;
	}

	public void onClick(View view) {
		AccountInfo accountInfo = activity.globalData.account;
		if (accountInfo == null)
			return;
		if (accountInfo.number == null)
			return;
		// Trimmed so surrounding spaces do not fail validation or slip past the self check.
		String toNumber = activity.searchInput.getText().toString().trim();
		// Invalid input gets an info dialog. The next test rejects the account's own number,
		// including its country-keyed form when the country code is "86".
		if (!PhoneUtils.isValidAnyFormat(toNumber)) {
			(new android.app.AlertDialog.Builder(activity))
					.setTitle(activity.getString(R.string.DialogTitleInfo))
					.setMessage(activity.getString(R.string.DialogMessageNumEmpty))
					.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
		} else if (toNumber.equals(accountInfo.number) || toNumber.equals(accountInfo.mobile)
				|| "86".equals(activity.globalData.countryCode)
				&& PhoneUtils.isValidPhoneNumber("86", toNumber)
				&& PhoneUtils.buildCountryKey("86", toNumber).equals(accountInfo.mobile)) {
			(new android.app.AlertDialog.Builder(activity))
					.setTitle(activity.getString(R.string.DialogTitleInfo))
					.setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
					.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
		} else {
			activity.returnPickedNumber(toNumber);
		}
	}

	final ContactMessagePickerActivity activity;
}
