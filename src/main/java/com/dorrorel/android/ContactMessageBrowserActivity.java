/*
 * Keeps the contact picker screen but, instead of returning the chosen number to a caller, opens
 * MessageActivity for it after clearing the search box. If the number belongs to the signed-in
 * account, an info dialog is shown instead.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.PhoneUtils;

public class ContactMessageBrowserActivity extends ContactMessagePickerActivity{
	EditText searchEdit;

	@Override
	public void initLayout() {
		super.initLayout();
		this.searchEdit = ((EditText) findViewById(R.id.EditTextSearch));
	}

	/**
	 * Refused: the account number, the account mobile and, only when the country code is "86" and
	 * the number is valid for it, a number whose buildCountryKey form equals the mobile. Without
	 * an account number nothing happens.
	 */
	@Override
	protected void returnPickedNumber(final String number) {
	    AccountInfo localAccountIno = this.globalData.account;
	    if ((localAccountIno != null) && (localAccountIno.number != null))
	    {
	      // Messaging one's own number is refused
	      if ((!number.equals(localAccountIno.number)) && 
	        (!number.equals(localAccountIno.mobile)) && 
	        ((!"86".equals(this.globalData.countryCode)) || (!PhoneUtils.isValidPhoneNumber("86", number)) || 
	        (!PhoneUtils.buildCountryKey("86", number).equals(localAccountIno.mobile))))
	      {
			this.searchEdit.setText("");
			Intent intent = new Intent(this, MessageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

			intent.putExtra("Number", number);
			startActivity(intent);
	      }
	      else
	      {
	        new AlertDialog.Builder(this)
	        .setTitle(getString(R.string.DialogTitleInfo))
	        .setMessage(getString(R.string.DialogMessageMonitorSelf))
	        .setPositiveButton(getString(R.string.DialogButtonClose), null)
	        .show();
	      }
	    }
	}
}
