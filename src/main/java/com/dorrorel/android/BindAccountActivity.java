/*
 * Binds a mobile number to the account. The number field is prefilled from the bound mobile (the
 * part after '|'), else the address, else the account number. When a mobile is already bound, the
 * field, the country button and OK are locked. isDismissable checks the number, turns it into a
 * country key and broadcasts a bind request of Type 2 inside the package. The reply comes back
 * through a receiver registered in onCreate. A country picker result puts "+code" in the field and
 * sets the flag image.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.PhoneUtils;

public class BindAccountActivity extends AbstractDismissActivity {

	EditText phoneEdit;
	ImageButton countryFlagButton;
	/**
	 * True only while onActivityResult writes the picked country code into the phone field.
	 */
	boolean pickingCountry = false;
	private Button importButton;
	Button importContactButton;
	private Button unbindButton;
	private Button okButton;
	private Button backButton;
	private String[] countryNames;
	String[] countryCodes;
	int[] flagIds;
	private int[] flagResIds;

	private View.OnClickListener okClickListener = new BindAccountBackListener(this);
	private View.OnClickListener backClickListener = new BindAccountCloseListener(this);
	private View.OnClickListener countryClickListener = new CountryFlagListener(this);
	private View.OnClickListener importClickListener = new PhoneNumberFillListener(
			this);
	private View.OnClickListener importContactClickListener = new ContactImportListener2(
			this);
	private View.OnClickListener unbindClickListener = new UnbindClickListener(this);

	int countryPickCode = 4;

	private TextWatcher phoneWatcher = new MobileNumberTextWatcher(this);

	@Override
	public void initLayout() {
		countryFlagButton = (ImageButton) findViewById(R.id.EditTextCountry);
		phoneEdit = (EditText) findViewById(R.id.EditTextPhone);
		importButton = (Button) findViewById(R.id.ButtonImport);
		importContactButton = (Button) findViewById(R.id.ButtonImportContact);
		unbindButton = (Button) findViewById(R.id.ButtonUnbind);
		okButton = (Button) findViewById(R.id.ButtonOK);
		backButton = (Button) findViewById(R.id.ButtonBack);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String num = savedInstanceState.getString("Number");
			phoneEdit.setText(num);
		}
	}

	@Override
	public void initData() {
		countryFlagButton.setOnClickListener(countryClickListener);
		phoneEdit.addTextChangedListener(phoneWatcher);
		importButton.setOnClickListener(importClickListener);
		importContactButton
				.setOnClickListener(importContactClickListener);
		unbindButton.setOnClickListener(unbindClickListener);
		okButton.setOnClickListener(okClickListener);
		backButton.setOnClickListener(backClickListener);
	}

	@Override
	public void initListeners() {
		if (globalData.account.mobile != null
				&& globalData.account.mobile.length() > 0) {
			// With a '|' the part after it is shown; for example "86|123" shows "123", and a value
			// with no '|' is shown whole.
			String[] ss = globalData.account.mobile.split("\\|",
					-1);
			if (ss.length > 1)
				phoneEdit.setText(ss[1]);
			else
				phoneEdit.setText(globalData.account.mobile);
		} else if (globalData.account.address != null
				&& globalData.account.address.length() > 0) {
			phoneEdit.setText(globalData.account.address);
		} else if (globalData.account.number != null
				&& globalData.account.number.length() > 0) {
			phoneEdit.setText(globalData.account.number);
		}

		// The enabled state follows whether a mobile is bound, but the button is hidden just below
		// anyway.
		unbindButton.setEnabled(globalData.account.mobile != null
				&& globalData.account.mobile.length() > 0);
		unbindButton.setVisibility(View.GONE);

		importButton.setVisibility(View.GONE);

		if (globalData.account.mobile != null
				&& globalData.account.mobile.length() > 0) {
			phoneEdit.setEnabled(false);
			phoneEdit.setFocusable(false);
			phoneEdit.setFocusableInTouchMode(false);
			countryFlagButton.setEnabled(false);
			countryFlagButton.setFocusable(false);
			countryFlagButton.setFocusableInTouchMode(false);
			okButton.setEnabled(false);
		}
		importContactButton
				.setEnabled(!globalData.importContactDisabled);
	}

	@Override
	public boolean isDismissable() {

		String num = phoneEdit.getText().toString();
		// An invalid number only shows an error dialog; a valid one is sent as a bind request.
		if (!PhoneUtils.isValidInternationalNumber(num)) {
			new AlertDialog.Builder(this).setTitle(R.string.DialogTitleError)
					.setMessage(R.string.EditTextInvalidMobileNumber)
					.setPositiveButton(R.string.DialogButtonClose, null)
					.show();
		} else {
			num = PhoneUtils.toCountryKey(num);
			Intent it = new Intent("com.dorrorel.android.phonecall.msg.bind.account");
			it.putExtra("Account", num);
			it.putExtra("Type", 2);
			it.setPackage(getPackageName());
			sendBroadcast(it);
		}

		// Returns false in both cases, so this check never dismisses the screen by itself.
		return false;
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putString("Number", phoneEdit.getText().toString());
		return bundle;
	}

	public void registerStatusReceiver() {

		receiver = new BindAccountReceiver(this);
		IntentFilter filter = new IntentFilter();

		filter.addAction("com.dorrorel.android.phonecall.msg.bind.account.reply");

		this.registerReceiver(receiver, filter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 15 carries the picked flag resource under "cou_flag" and the dial code under
		// "cou_code"; any number already typed is replaced by "+code".
		if (resultCode == 15) {
			pickingCountry = true;
			int cou = 0;
			String code = "";
			Bundle b = data.getExtras();
			cou = b.getInt("cou_flag");
			code = data.getExtras().getString("cou_code");
			System.out.println(cou);
			phoneEdit.setText("+" + code);
			countryFlagButton.setImageResource(cou);
			pickingCountry = false;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setLayoutAndInit(savedInstanceState, R.layout.bindaccount);
		registerStatusReceiver();

		// Load country resources
		countryNames = getResources().getStringArray(R.array.Country_en);
		countryCodes = getResources().getStringArray(R.array.CountryCode);
		TypedArray countyList = getResources().obtainTypedArray(
				R.array.Country);
		getResources().obtainTypedArray(R.array.CountryFlag);
		// Uses the shortest of the three arrays, so arrays of different lengths are cut to match;
		// missing flag entries become -1.
		int count = Math.min(countryNames.length, countryCodes.length);
		count = Math.min(count, countyList.length());
		flagIds = new int[count];
		flagResIds = new int[count];
		for (int i = 0; i < count; i++) {
			flagResIds[i] = countyList.getResourceId(i, -1);
			flagIds[i] = countyList.getResourceId(i, -1);
		}
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before super.onDestroy.
		this.unregisterReceiver(this.receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no repeat finishes the activity with a slide animation; every key returns
		// false without calling super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			BindAccountActivity.this.finish();
			BindAccountActivity.this.overridePendingTransition(
					R.anim.slide_in_left, R.anim.slide_out_right);
		}
		return false;
	}

	private BindAccountReceiver receiver = null;

}
