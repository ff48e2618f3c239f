/*
 * Provides the join tab of an audio meeting, where the user enters a meeting number, password and
 * optional country code and sends a join request. onCreate passes the layout to setLayoutAndInit
 * and registers a receiver, which onDestroy unregisters. Starting values come from the launching
 * intent's "Number" and "Pwd" extras. A "country|number" value switches the screen into mobile
 * mode. joinConference runs a chain of checks and stops at the first failure with a dialog. If all
 * checks pass, it broadcasts the join inside this package and finishes the activity.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.FastConferenceAdapter;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AudioMeetingJoinActivity extends BaseActivity {

	EditText countryCodeEdit;
	EditText phoneNumEdit;
	EditText passwordEdit;
	View countryCodeLayout;
	TextView conNumText;
	Button joinButton;
	Button fastConferButton;
	private EditText loginIpEdit;
	/**
	 * Raw list that loadAliasList refills with exactly six Credentials entries.
	 */
	List aliasList;

	FastConferenceAdapter pendingTask;
	/**
	 * Numbers taken once from a ConferenceMainActivity parent; while this is null, both the join
	 * and fast-conference buttons stay disabled.
	 */
	String[] parentNumbers;
	/**
	 * True when the "Number" extra splits into exactly two parts on '|'; it shows the mobile label
	 * and the country-code row.
	 */
	boolean mobileMode;
	/**
	 * Guards the intent extras so they are copied into the fields only on the first initListeners
	 * call and do not overwrite later edits.
	 */
	private boolean firstRun = true;
	private View.OnClickListener conNumClickListener = new CountryCodeDialogListener(
			this);
	
	View.OnClickListener fastConferClickListener = new FastConferListener(this);
	View.OnClickListener joinClickListener = new JoinClickListener(this);

	@Override
	public void initLayout() {
		countryCodeEdit = (EditText) findViewById(R.id.EditTextCountryCode);
		phoneNumEdit = (EditText) findViewById(R.id.EditTextConNum);
		passwordEdit = (EditText) findViewById(R.id.EditTextConPwd);
		loginIpEdit = (EditText) findViewById(R.id.EditTextLoginIP);
		joinButton = (Button) findViewById(R.id.ButtonJoin);
		fastConferButton = (Button) findViewById(R.id.ButtonFastConfer);
		countryCodeLayout = findViewById(R.id.LinearCountryCode);
		conNumText = (TextView) findViewById(R.id.TextViewConNum);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String cc = savedInstanceState.getString("Country");
			if (cc != null)
				countryCodeEdit.setText(cc);
			String num = savedInstanceState.getString("Num");
			if (num != null)
				phoneNumEdit.setText(num);
			String pwd = savedInstanceState.getString("Pwd");
			if (pwd != null)
				passwordEdit.setText(pwd);
			String loginip = savedInstanceState.getString("LoginIP");
			if (loginip != null)
				loginIpEdit.setText(loginip);
			// Repeats the mobile-mode view setup from initListeners so the label and country row
			// match the restored text.
			if (mobileMode) {
				conNumText.setText(R.string.TextViewProfileMobile);
				countryCodeLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public void joinConference(String num, String pwd, int camera) {
		// Refuses to join unless logged in: offline, login in progress or cancelled, reconnecting,
		// or no account (EMPTY compared by identity, or null) all show the "connecting" dialog.
		if (globalData.connectionState == ConnectionState.OFFLINE
				|| globalData.connectionState == ConnectionState.LOGINNING
				|| globalData.connectionState == ConnectionState.LOGINCANCEL
				|| globalData.reconnecting
				|| globalData.account == AccountInfo.EMPTY
				|| globalData.account == null) {
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageConnecting))
					.setPositiveButton(getString(R.string.DialogButtonClose),
							null).show();
			return;
		}
		if (globalData.trialExpired) {
			new AlertDialog.Builder(AudioMeetingJoinActivity.this).setTitle(
					getString(R.string.DialogTitleInfo)).setMessage(
					getString(R.string.DialogMessageTrialExpired))
					.setPositiveButton(getString(R.string.DialogButtonClose),
							null).show();
			return;
		}
		
		// check
		Credentials check = new Credentials(num, pwd, camera);
		// Nonzero status picks the message: -1 and 1 both mean an empty number, 2 a bad password,
		// 3 a bad camera value, any other code an unknown error; only this dialog gets a dismiss
		// listener.
		int errno = check.checkStatus();
		if (errno != 0) {
			String msg;
			switch (errno) {
			default:
				msg = getString(R.string.DialogMessageUnknownError);
				break;
			case -1:
			case 1:
				msg = getString(R.string.DialogMessageNumEmpty);
				break;
				
			case 2:
				msg = getString(R.string.DialogMessageMonitorPwdInvalid);
				break;
			case 3:
				msg = getString(R.string.DialogMessageMonitorCameraInvalid);
				break;
			}
			new AlertDialog.Builder(AudioMeetingJoinActivity.this).setTitle(
					getString(R.string.DialogTitleError)).setMessage(msg).setNeutralButton(
					getString(R.string.DialogButtonClose),
					new AudioMeetingJoinDismissListener(this)).show();
			return;
		}
		// Stops the user from joining their own number: a match with the account number or mobile,
		// or, when the country code is "86" and the number is valid there, a match of its
		// country-key form with the stored mobile.
		if (globalData.account != null &&
				(num.equals(globalData.account.number)
						|| num.equals(globalData.account.mobile)
						|| (("86".equals(globalData.countryCode) && PhoneUtils.isValidPhoneNumber("86", num))
								&& PhoneUtils.buildCountryKey("86", num).equals(globalData.account.mobile)))
				) {
			new AlertDialog.Builder(AudioMeetingJoinActivity.this).setTitle(
					getString(R.string.DialogTitleError)).setMessage(
					getString(R.string.DialogMessageMonitorSelf)).setNeutralButton(
					getString(R.string.DialogButtonClose),
					null).show();
			return;
		}
		
		// The broadcast is limited to this package by setPackage and carries Number, Pwd and
		// CameraInfo; the activity finishes right after sending and does not wait for a reply.
		Intent intent = new Intent("com.dorrorel.android.phonecall.msg.audiomeeting.join");
		Bundle bundle = new Bundle();
		bundle.putString("Number", num);
		bundle.putString("Pwd", pwd);
		bundle.putInt("CameraInfo", camera);
		intent.putExtras(bundle);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);

		Log.i("AUDIOMEETINGJOIN", "click join conference!");
		// close self
		finish();
	}

	@Override
	public void initData() {
		joinButton.setOnClickListener(joinClickListener);
		fastConferButton.setOnClickListener(fastConferClickListener);
		conNumText.setOnClickListener(conNumClickListener);
	}

	@Override
	public void initListeners() {
		if (firstRun) {
			firstRun = false;
			String num = getIntent().getStringExtra("Number");
			String pwd = getIntent().getStringExtra("Pwd");
			passwordEdit.setText(pwd);
			if (num != null) {
				// The -1 limit keeps trailing empty parts, so "86|" still gives two parts and
				// enters mobile mode, while "a|b|c" gives three and is treated as a plain number.
				String[] parts = num.split("\\|", -1);
				if (parts.length == 2) {
					mobileMode = true;
					countryCodeEdit.setText(parts[0]);
					phoneNumEdit.setText(parts[1]);
				} else {
					mobileMode = false;
					phoneNumEdit.setText(num);
				}
			}
		}

		if (mobileMode) {
			conNumText.setText(R.string.TextViewProfileMobile);
			countryCodeLayout.setVisibility(View.VISIBLE);
		}

		// The country-code field cannot take focus or show a cursor, so it cannot be typed into
		// from the keyboard.
		countryCodeEdit.setCursorVisible(false);
		countryCodeEdit.setFocusable(false);
		countryCodeEdit.setFocusableInTouchMode(false);

		// Fetched only while still null, and only when hosted inside ConferenceMainActivity; any
		// other parent leaves the buttons disabled.
		if (parentNumbers == null
				&& getParent() != null
				&& getParent() instanceof ConferenceMainActivity) {
			parentNumbers = ((ConferenceMainActivity) getParent())
					.getNumbers();
		}

		fastConferButton.setEnabled(parentNumbers != null);

		joinButton.setEnabled(parentNumbers != null);
	}

	/**
	 * 加载别名、号码和密码列表
	 */
	public void loadAliasList() {
		// Reuses and clears the list, so it stays empty when there is no account number. Otherwise
		// it reads "<number>.xml" slots 1 to 6, turns missing keys into "", decodes each password
		// and adds all six entries, even empty ones.
		if (aliasList == null)
			aliasList = new ArrayList();
		aliasList.clear();

		if (globalData.account == null
				|| globalData.account.number == null
				|| globalData.account.number.equals("")) {
			return;
		}
		Properties p = PropertiesStore.loadProperties(this,
				globalData.account.number + ".xml");
		String alias;
		String tv2tel;
		String pwd;
		for (int i = 1; i <= 6; i++) {
			alias = p.getProperty("AAlias" + i, "");
			tv2tel = p.getProperty("ATv2tel" + i, "");
			pwd = p.getProperty("APassword" + i, "");
			pwd = PhoneUtils.decodeText(pwd);
			aliasList.add(new Credentials(alias, tv2tel, pwd, 1));
		}
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putString("Country", countryCodeEdit.getText().toString());
		bundle.putString("Num", phoneNumEdit.getText().toString());
		bundle.putString("Pwd", passwordEdit.getText().toString());
		bundle.putString("LoginIP", loginIpEdit.getText().toString());
		return bundle;
	}

	private AudioMeetingJoinReceiver receiver = null;

	public void registerStatusReceiver() {

		// Listens for room-info-ready and chairman-not-logged-in broadcasts; the receiver is kept
		// in a field so onDestroy can unregister it.
		receiver = new AudioMeetingJoinReceiver(this);
		IntentFilter filter = new IntentFilter();

		filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.roominfo.ready");

		filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.chairman.nologin");
		this.registerReceiver(receiver, filter);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.audio_meeting_join);
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(receiver);
	}
}
