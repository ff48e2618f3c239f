package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

/**
 * The "be watched" tab: whether this device lets others monitor it, and with which password.
 */
public class MonitorSettingsActivity extends BaseActivity {
	CheckBox allowCheck;
	EditText passwordInput;
	Button okButton;

	private BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			allowCheck.setChecked(intent.getBooleanExtra("Enable", false));
			passwordInput.setText(intent.getStringExtra("Password"));
		}
	};

	@Override
	public void initLayout() {
		allowCheck = (CheckBox) findViewById(R.id.CheckBoxMonitorAllow);
		passwordInput = (EditText) findViewById(R.id.EditTextMonitorPassword);
		okButton = (Button) findViewById(R.id.ButtonOK);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			allowCheck.setChecked(savedInstanceState.getBoolean("Enable"));
			passwordInput.setText(savedInstanceState.getString("Password"));
		}
	}

	@Override
	public void initData() {
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent("com.dorrorel.android.phonecall.msg.Monitor.settings");
				intent.putExtra("Enable", allowCheck.isChecked());
				intent.putExtra("Password", passwordInput.getText().toString().trim());
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
			}
		});
	}

	@Override
	public void initListeners() {
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("Enable", allowCheck.isChecked());
		bundle.putString("Password", passwordInput.getText().toString());
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.monitor_settings);
		registerReceiver(settingsReceiver, new IntentFilter("com.dorrorel.android.phonecall.msg.Monitor.settings.require.reply"));
		sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Monitor.settings.require"));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(settingsReceiver);
		super.onDestroy();
	}
}
