/*
 * Handles the call button beside the contact search box. The typed number goes into the activity's
 * pendingNumber. Invalid numbers and the account's own number get info dialogs. Otherwise the
 * activity's popupView is shown as a drop-down under the button. The popup is stored on the
 * activity, so a second tap while it is showing does nothing.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.PhoneUtils;

class ContactListCallButtonListener implements View.OnClickListener {

	ContactListCallButtonListener(ContactListActivity a) {
		activity = a;
	}

	public void onClick(View view) {
		AccountInfo accountInfo = activity.globalData.account;
		// With no account, or an account without a number, the tap is ignored silently.
		if (accountInfo == null)
			return;
		if (accountInfo.number == null)
			return;
		// Kept on the activity rather than in a local, so other code can read it after the popup
		// opens.
		activity.pendingNumber = activity.searchInput.getText().toString().trim();
		// The self check below compares the number with both account fields. When the country code
		// is "86" and the number is valid there, it also compares the number's country-keyed form
		// with the mobile. Because && binds tighter than ||, the three "86" tests form one clause.
		if (!PhoneUtils.isValidAnyFormat(activity.pendingNumber)) {
			(new android.app.AlertDialog.Builder(activity))
					.setTitle(activity.getString(R.string.DialogTitleInfo))
					.setMessage(activity.getString(R.string.DialogMessageNumEmpty))
					.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
		} else if (activity.pendingNumber.equals(accountInfo.number)
				|| activity.pendingNumber.equals(accountInfo.mobile)
				|| "86".equals(activity.globalData.countryCode)
				&& PhoneUtils.isValidPhoneNumber("86", activity.pendingNumber)
				&& PhoneUtils.buildCountryKey("86", activity.pendingNumber).equals(accountInfo.mobile)) {
			(new android.app.AlertDialog.Builder(activity))
					.setTitle(activity.getString(R.string.DialogTitleInfo))
					.setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
					.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
		} else if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
			// A new PopupWindow is built whenever none is showing. The background drawable and
			// focusable flag let it take focus, and showAsDropDown anchors it under the tapped
			// view.
			activity.popupWindow = new PopupWindow(activity.popupView);
			activity.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background));
			activity.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); //LayoutParams.WRAP_CONTENT
			activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //LayoutParams.WRAP_CONTENT
			activity.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);//LayoutParams.SOFT_INPUT_STATE_UNCHANGED
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.showAsDropDown(view);
		}
	}

	final ContactListActivity activity;
}
