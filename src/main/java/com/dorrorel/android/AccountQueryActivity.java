/*
 * Shows the signed-in account's number, nickname, balance and service status, and asks for fresh
 * figures each time the screen comes to the foreground. onResume sets the resumed flag and
 * broadcasts a query intent. onCreate registers an AccountReplyReceiver for the matching reply
 * action, and onDestroy unregisters it. refreshAccountInfo copies the shared globalData.account
 * into the text views. showQueryError refreshes the same way and reports a failure only while
 * resumed. No state is saved: getInstanceState returns null and restoreState does nothing.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.PhoneUtils;

public class AccountQueryActivity extends BaseActivity {

	private Button rechargeButton;
	private Button backButton;
	private TextView accountText;
	private TextView nickText;
	private TextView statusText;
	private TextView currencyText;
	private TextView balanceText;
	private TextView monthlyFeeText;
	private View currencyRow;
	private View balanceRow;
	private View buttonRow;

	/**
	 * True only between onResume and onPause, so a failure report that comes while the screen is
	 * hidden produces no toast.
	 */
	private boolean resumed;
	
	private View.OnClickListener rechargeClickListener = new AccountQueryRechargeClickListener(this);
	private View.OnClickListener backClickListener = new CloseClickListener(this);
	private AccountReplyReceiver replyReceiver = null;

	@Override
	public void initLayout() {
		rechargeButton = (Button) findViewById(R.id.ButtonQueryRecharge);
		backButton = (Button) findViewById(R.id.ButtonBack);
		
		accountText = (TextView) findViewById(R.id.TextViewQueryAccount);
		nickText = (TextView) findViewById(R.id.TextViewQueryNick);
		
		statusText = (TextView) findViewById(R.id.TextViewQueryStatus);
		currencyText = (TextView) findViewById(R.id.TextViewQueryCurrency);
		balanceText = (TextView) findViewById(R.id.TextViewQueryBalance);
		monthlyFeeText = (TextView) findViewById(R.id.TextViewQueryMonthlyFee);

		currencyRow = findViewById(R.id.RowCurrency);
		balanceRow = findViewById(R.id.RowBalance);
		buttonRow = findViewById(R.id.RowButton);
	}

	public void showQueryError(int errno) {
		refreshAccountInfo();

		// Only report the failure while the activity is in the foreground
		if (!resumed) {
			return;
		}
		// A negative balance means no usable figure, just as refreshAccountInfo treats it. A
		// balance of -1.0 therefore still shows the toast, while 12.50 suppresses it even though
		// an error number came in.
		if (globalData.account == null || globalData.account.balance < 0.0) {
			Toast.makeText(this,
					getString(R.string.ToastQueryFailed) + ", errno=" + errno,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void restoreState(Bundle state) {
	}

	public void refreshAccountInfo() {
		AccountInfo info = globalData.account;

		// With no account loaded yet, the views keep whatever they show now.
		if (info == null) {
			return;
		}
		accountText.setText(PhoneUtils.toDialableNumber(info.number));
		// The nickname is rewritten only when it differs from the text already shown.
		if (!nickText.getText().equals(info.nickName)) {
			nickText.setText(info.nickName);
		}
		currencyText.setText("RMB");
		// A balance of exactly 0 still counts as known: it shows "0.00" with the stop status. A
		// positive 3.456 shows "3.46" with the normal status, and a negative value blanks both
		// fields.
		if (info.balance >= 0) {
			balanceText.setText(String.format("%.2f", info.balance));
			statusText.setText(info.balance>0 ? 
					getString(R.string.TextViewStatusNormal): 
						getString(R.string.TextViewStatusStop));
		}
		else {
			balanceText.setText("");
			statusText.setText("");
		}
	}

	@Override
	public void initData() {
		rechargeButton.setOnClickListener(rechargeClickListener);
		backButton.setOnClickListener(backClickListener);
	}

	@Override
	public void initListeners() {
		refreshAccountInfo();
	}

	@Override
	public void applyBackground() {
		super.applyBackground();
		// Themes 0 and 2 give the three rows the same opaque color, and theme 3 makes them
		// transparent. Any other theme value leaves the rows as the base class or layout left
		// them.
		if (globalData.theme == 0) {
			currencyRow.setBackgroundColor(0xffceebf6);
			balanceRow.setBackgroundColor(0xffceebf6);
			buttonRow.setBackgroundColor(0xffceebf6);
		} else if (globalData.theme == 1) {
			currencyRow.setBackgroundColor(0xffb7bec6);
			balanceRow.setBackgroundColor(0xffb7bec6);
			buttonRow.setBackgroundColor(0xffb7bec6);
		} else if (globalData.theme == 2) {
			currencyRow.setBackgroundColor(0xffceebf6);
			balanceRow.setBackgroundColor(0xffceebf6);
			buttonRow.setBackgroundColor(0xffceebf6);
		} else if (globalData.theme == 3) {
			currencyRow.setBackgroundColor(Color.TRANSPARENT);
			balanceRow.setBackgroundColor(Color.TRANSPARENT);
			buttonRow.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	public void registerReplyReceiver() {
		// A new receiver bound to this activity is created on each call. onCreate makes the only
		// call here, so onDestroy has exactly one receiver to unregister.
		replyReceiver = new AccountReplyReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.dorrorel.android.phonecall.msg.account.query.reply");
		this.registerReceiver(replyReceiver, intentFilter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.account_query);

		registerReplyReceiver();
	}

	@Override
	public void onDestroy() {
		// replyReceiver was set in onCreate, so it is not null when it is unregistered here.
		unregisterReceiver(replyReceiver);

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		// Every return to the foreground sends a new query. Its answer comes back on the reply
		// action registered in registerReplyReceiver.
		sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.account.query"));
	}

}
