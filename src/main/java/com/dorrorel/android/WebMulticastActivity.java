package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;

/**
 * Starts a multicast of this device's camera to the given multicast address and port.
 */
public class WebMulticastActivity extends BaseActivity {
	EditText addressInput;
	EditText portInput;
	Button startButton;
	Button closeButton;

	@Override
	public void initLayout() {
		addressInput = (EditText) findViewById(R.id.EditTextMulticastAddress);
		portInput = (EditText) findViewById(R.id.EditTextMulticastPort);
		startButton = (Button) findViewById(R.id.ButtonStart);
		closeButton = (Button) findViewById(R.id.ButtonClose);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			addressInput.setText(savedInstanceState.getString("Address"));
			portInput.setText(savedInstanceState.getString("Port"));
		}
	}

	@Override
	public void initData() {
		startButton.setOnClickListener(new WebMulticastStartClickListener(this));
		closeButton.setOnClickListener(new WebMulticastCloseClickListener(this));
	}

	@Override
	public void initListeners() {
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putString("Address", addressInput.getText().toString());
		bundle.putString("Port", portInput.getText().toString());
		return bundle;
	}

	void startMulticast(String address, String port) {
		if (globalData.connectionState == ConnectionState.OFFLINE
				|| globalData.connectionState == ConnectionState.LOGINNING
				|| globalData.connectionState == ConnectionState.LOGINCANCEL
				|| globalData.reconnecting
				|| globalData.account == AccountInfo.EMPTY
				|| globalData.account == null) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageConnecting))
					.setPositiveButton(getString(R.string.DialogButtonClose), new WebMulticastDialogDismissListener(this)).show();
		} else if (globalData.trialExpired) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageTrialExpired))
					.setPositiveButton(getString(R.string.DialogButtonClose), new WebMulticastDialogDismissListener(this)).show();
		} else if (address.length() == 0 || port.length() == 0) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleError))
					.setMessage(getString(R.string.DialogMessageNumEmpty))
					.setNeutralButton(getString(R.string.DialogButtonClose), new WebMulticastDialogDismissListener(this)).show();
		} else {
			Intent intent = new Intent("com.dorrorel.android.phonecall.msg.multicast.start");
			intent.putExtra("Server", address + ":" + port);
			sendBroadcast(intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.web_multicast);
	}
}
