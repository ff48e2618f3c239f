package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.FastMulticastAdapter;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Joins a multicast by its number and password, or from the fast multicast list.
 */
public class MulticastJoinActivity extends BaseActivity {
	EditText countryCodeField;
	EditText targetNumField;
	EditText passwordField;
	TextView vsirNumText;
	View countryCodeLayout;
	Button joinButton;
	Button fastMulticastButton;
	boolean isMobileProfile;
	List multicastEntries = new ArrayList();
	FastMulticastAdapter profileStore;
	private boolean initialized = true;

	@Override
	public void initLayout() {
		countryCodeField = (EditText) findViewById(R.id.EditTextCountryCode);
		targetNumField = (EditText) findViewById(R.id.EditTextConNum);
		passwordField = (EditText) findViewById(R.id.EditTextConPwd);
		vsirNumText = (TextView) findViewById(R.id.TextViewConNum);
		countryCodeLayout = findViewById(R.id.LinearCountryCode);
		joinButton = (Button) findViewById(R.id.ButtonJoin);
		fastMulticastButton = (Button) findViewById(R.id.ButtonFastMulticast);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			countryCodeField.setText(savedInstanceState.getString("Country"));
			targetNumField.setText(savedInstanceState.getString("Num"));
			passwordField.setText(savedInstanceState.getString("Pwd"));
		}
	}

	@Override
	public void initData() {
		joinButton.setOnClickListener(new MulticastJoinClickListener(this));
		fastMulticastButton.setOnClickListener(new FastMulticastClickListener(this));
		vsirNumText.setOnClickListener(new CountryPickerClickListener(this));
	}

	@Override
	public void initListeners() {
		if (initialized) {
			initialized = false;
			String num = getIntent().getStringExtra("Number");
			if (num != null) {
				// a mobile number arrives as "country|number"
				String[] nums = num.split("\\|", -1);
				if (nums.length == 2) {
					isMobileProfile = true;
					countryCodeField.setText(nums[0]);
					targetNumField.setText(nums[1]);
				} else {
					targetNumField.setText(num);
				}
			}
		}
		if (isMobileProfile) {
			vsirNumText.setText(R.string.TextViewProfileMobile);
			countryCodeLayout.setVisibility(View.VISIBLE);
		}
		countryCodeField.setCursorVisible(false);
		countryCodeField.setFocusable(false);
		countryCodeField.setFocusableInTouchMode(false);
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putString("Country", countryCodeField.getText().toString());
		bundle.putString("Num", targetNumField.getText().toString());
		bundle.putString("Pwd", passwordField.getText().toString());
		return bundle;
	}

	// loads the fast multicast list that FastMulticastSettingsActivity saves
	public void registerStatusReceiver() {
		multicastEntries.clear();
		if (globalData.account == null || globalData.account.number == null || globalData.account.number.equals("")) {
			return;
		}
		Properties properties = PropertiesStore.loadProperties(this, globalData.account.number + ".xml");
		for (int i = 1; i <= 6; i++) {
			String alias = properties.getProperty("MAlias" + i, i == 1 ? getString(R.string.TextViewMulticastAliasInnate) : "");
			String num = properties.getProperty("MTv2tel" + i, i == 1 ? "5550000000" : "");
			String pwd = PhoneUtils.decodeText(properties.getProperty("MPassword" + i, ""));
			multicastEntries.add(new Credentials(alias, num, pwd, 0));
		}
	}

	public void requestJoin(String target, String password) {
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
		String message;
		switch (new Credentials(target, password, 0).checkStatus()) {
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
		default:
			message = getString(R.string.DialogMessageUnknownError);
			break;
		}
		if (message == null && (target.equals(globalData.account.number) || target.equals(globalData.account.mobile))) {
			message = getString(R.string.DialogMessageMonitorSelf);
		}
		if (message != null) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleError)).setMessage(message)
					.setNeutralButton(getString(R.string.DialogButtonClose), new MulticastDismissListener(this)).show();
			return;
		}
		Intent intent = new Intent("com.dorrorel.android.phonecall.msg.multicast.join");
		intent.putExtra("Target", target);
		intent.putExtra("Pwd", password);
		sendBroadcast(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.multicast_join);
	}
}
