package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.FastMonitorAdapter;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The "monitor" tab: the number, password and camera of the device to watch, and the fast monitor list.
 */
public class MonitorPrepareActivity extends BaseActivity {
	EditText numberInput;
	EditText passwordInput;
	Spinner cameraSpinner;
	Button monitorButton;
	Button fastMonitorButton;
	List entries = new ArrayList();
	FastMonitorAdapter fastMonitorAdapter;
	private boolean initialized = true;

	// the engine's answer while the monitoring is being set up (the monitor screen opens on success)
	private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			removeStickyBroadcast(intent);
			int message;
			boolean notFound = intent.getAction().equals("com.dorrorel.android.phonecall.msg.dial.mobile.notfound");
			switch (notFound ? 40140 : intent.getIntExtra("result", 0)) {
			case 40140: // the number mapping found no account that has bound this mobile number
				message = R.string.DialogMessageMobileNotFound;
				break;
			case 519: // the service opens the monitor screen
				return;
			case 557:
				message = R.string.DialogMessageNumUnexist;
				break;
			case 33333:
				message = R.string.DialogMessageConnectServerFailed;
				break;
			case 1031:
				message = R.string.DialogMessageMonitorNoLogin;
				break;
			case 11036:
			case 11037:
				message = R.string.DialogMessageNumOrPassError;
				break;
			default:
				message = R.string.DialogMessageUnknownError;
				break;
			}
			new AlertDialog.Builder(MonitorPrepareActivity.this).setTitle(R.string.DialogTitleInfo).setMessage(message)
					.setPositiveButton(R.string.DialogButtonOK, null).show();
		}
	};

	@Override
	public void initLayout() {
		numberInput = (EditText) findViewById(R.id.EditTextMonitorNum);
		passwordInput = (EditText) findViewById(R.id.EditTextMonitorPwd);
		cameraSpinner = (Spinner) findViewById(R.id.SpinnerMonitorCamera);
		monitorButton = (Button) findViewById(R.id.ButtonMonitor);
		fastMonitorButton = (Button) findViewById(R.id.ButtonFastMonitor);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			numberInput.setText(savedInstanceState.getString("Num"));
			passwordInput.setText(savedInstanceState.getString("Pwd"));
			cameraSpinner.setSelection(savedInstanceState.getInt("Camera"), true);
		}
	}

	@Override
	public void initData() {
		monitorButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startMonitor(numberInput.getText().toString().trim(), passwordInput.getText().toString().trim(), cameraSpinner.getSelectedItemPosition());
			}
		});
		fastMonitorButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loadEntries();
				if (fastMonitorAdapter == null) {
					fastMonitorAdapter = new FastMonitorAdapter(MonitorPrepareActivity.this);
				}
				fastMonitorAdapter.setItems(entries);
				new AlertDialog.Builder(MonitorPrepareActivity.this).setTitle(R.string.TextViewVideoMonitor)
						.setPositiveButton(R.string.ButtonFastMonitorSettings, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(MonitorPrepareActivity.this, FastMonitorSettingsActivity.class)
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
							}
						})
						.setNegativeButton(R.string.ButtonCancel, null)
						.setAdapter(fastMonitorAdapter, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Credentials entry = (Credentials) entries.get(which);
								startMonitor(entry.getUsername(), entry.getPassword(), entry.getLevel());
							}
						}).show();
			}
		});
	}

	@Override
	public void initListeners() {
		if (initialized) {
			initialized = false;
			String num = getIntent().getStringExtra("Number");
			if (num != null) {
				numberInput.setText(num);
			}
		}
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putString("Num", numberInput.getText().toString());
		bundle.putString("Pwd", passwordInput.getText().toString());
		bundle.putInt("Camera", cameraSpinner.getSelectedItemPosition());
		return bundle;
	}

	// the six entries of the fast monitor list, as FastMonitorSettingsActivity saves them
	void loadEntries() {
		entries.clear();
		if (globalData.account == null || globalData.account.number == null || globalData.account.number.equals("")) {
			return;
		}
		Properties properties = PropertiesStore.loadProperties(this, globalData.account.number + ".xml");
		for (int i = 1; i <= 6; i++) {
			String num;
			String alias;
			if (i <= 2) {
				num = properties.getProperty("Tv2tel" + i, i == 1 ? "2123000105" : "2123000106");
				alias = properties.getProperty("Alias" + i, getString(R.string.TextViewMonitorAliasInnate, i));
			} else {
				num = properties.getProperty("Tv2tel" + i, "");
				alias = properties.getProperty("Alias" + i, "");
			}
			String pwd = PhoneUtils.decodeText(properties.getProperty("Password" + i, ""));
			int camera = PhoneUtils.parseIntOrDefault(properties.getProperty("Camera" + i, "0"), 10, 0);
			entries.add(new Credentials(alias, num, pwd, camera));
		}
	}

	void startMonitor(String num, String password, int camera) {
		if (globalData.connectionState == ConnectionState.OFFLINE
				|| globalData.connectionState == ConnectionState.LOGINNING
				|| globalData.connectionState == ConnectionState.LOGINCANCEL
				|| globalData.reconnecting
				|| globalData.account == AccountInfo.EMPTY
				|| globalData.account == null) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageConnecting))
					.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
			return;
		}
		if (globalData.trialExpired) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageTrialExpired))
					.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
			return;
		}
		if ("86".equals(globalData.countryCode) && PhoneUtils.isValidPhoneNumber("86", num)) {
			num = PhoneUtils.buildCountryKey("86", num);
		}
		String message;
		switch (new Credentials(num, password, camera).checkStatus()) {
		case 0:
			message = null;
			break;
		case 1:
		case -1:
			message = getString(R.string.DialogMessageNumEmpty);
			break;
		case 2:
			message = getString(R.string.DialogMessageMonitorPwdInvalid);
			break;
		case 3:
			message = getString(R.string.DialogMessageMonitorCameraInvalid);
			break;
		default:
			message = getString(R.string.DialogMessageUnknownError);
			break;
		}
		if (message == null && (num.equals(globalData.account.number) || num.equals(globalData.account.mobile))) {
			message = getString(R.string.DialogMessageMonitorSelf);
		}
		if (message != null) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleError)).setMessage(message)
					.setNeutralButton(getString(R.string.DialogButtonClose), null).show();
			return;
		}
		Intent intent = new Intent("com.dorrorel.android.phonecall.msg.Monitor");
		intent.putExtra("Target", num);
		intent.putExtra("Pwd", password);
		intent.putExtra("Camera", camera);
		sendBroadcast(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.monitor_prepare);
		IntentFilter filter = new IntentFilter("com.dorrorel.android.phonecall.msg.Monitor.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.dial.mobile.notfound");
		registerReceiver(replyReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(replyReceiver);
		super.onDestroy();
	}
}
