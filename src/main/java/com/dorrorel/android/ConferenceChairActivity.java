package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.PhoneUtils;

/**
 * Sets up and starts a video conference chaired by this account.
 */
public class ConferenceChairActivity extends BaseActivity {
	private TextView numberText;
	EditText titleText;
	EditText passwordInput;
	EditText timeText;
	EditText introText;
	EditText customIpInput;
	CheckBox publicCheck;
	CheckBox passwordCheck;
	CheckBox customIpCheck;
	Spinner ipSpinner;
	Button startButton;
	private Button backButton;
	private Button inviteButton;
	TextView expanderButton;
	View expandPanel;
	View expandContent;
	ScaleAnimation scaleAnim;
	TranslateAnimation translateAnim;
	boolean expanded = false;
	String[] roomInfo;
	String selectedIp = "";

	private static String[] defaultIps = new String[] { "203.0.113.10", "203.0.113.11", "203.0.113.12" };

	/** the defaults until ConferenceIpLoadTask brings the conference host's list */
	String[] ipOptions = defaultIps;

	static String[] loadIpOptions(String path) {
		String[] ips = PhoneUtils.fetchIpAddresses(path, "video_conference");
		if (ips == null || ips.length == 0) {
			return defaultIps;
		}
		return ips;
	}

	private RoomInfoReceiver2 roomInfoReceiver;

	@Override
	public void initLayout() {
		numberText = (TextView) findViewById(R.id.TextViewNum);
		titleText = (EditText) findViewById(R.id.EditTextTitle);
		passwordInput = (EditText) findViewById(R.id.EditTextPassword);
		timeText = (EditText) findViewById(R.id.EditTextTime);
		introText = (EditText) findViewById(R.id.EditTextIntro);
		customIpInput = (EditText) findViewById(R.id.EditTextTransIp);
		publicCheck = (CheckBox) findViewById(R.id.CheckBoxPublic);
		passwordCheck = (CheckBox) findViewById(R.id.CheckBoxPassword);
		customIpCheck = (CheckBox) findViewById(R.id.CheckBoxFill);
		ipSpinner = (Spinner) findViewById(R.id.SpinnerTransIp);
		startButton = (Button) findViewById(R.id.ButtonStarts);
		backButton = (Button) findViewById(R.id.ButtonBack);
		inviteButton = (Button) findViewById(R.id.ButtonInvite);
		expanderButton = (TextView) findViewById(R.id.TextViewInfo);
		expandPanel = findViewById(R.id.RowFill);
		expandContent = findViewById(R.id.LinearMove);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			titleText.setText(savedInstanceState.getString("Title"));
			passwordInput.setText(savedInstanceState.getString("Pwd"));
			timeText.setText(savedInstanceState.getString("Time"));
			introText.setText(savedInstanceState.getString("Intro"));
			customIpInput.setText(savedInstanceState.getString("TransIP"));
		}
	}

	@Override
	public void initData() {
		startButton.setOnClickListener(new ChairStartClickListener(this));
		backButton.setOnClickListener(new FinishActivityListener(this));
		inviteButton.setOnClickListener(new InviteContactsClickListener2(this));
		expanderButton.setOnClickListener(new ExpanderToggleListener(this));
		publicCheck.setOnCheckedChangeListener(new NoOpCheckedListener(this));
		passwordCheck.setOnCheckedChangeListener(new ChairFieldToggleListener(this));
		customIpCheck.setOnCheckedChangeListener(new ChairFieldToggleListener2(this));
		ipSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ipOptions));
		ipSpinner.setOnItemSelectedListener(new RoomSelectionListener(this));
	}

	@Override
	public void initListeners() {
		if (globalData.account != null) {
			numberText.setText(PhoneUtils.toDialableNumber(globalData.account.number));
		}
		if (roomInfo == null && getParent() != null && getParent() instanceof ConferenceMainActivity) {
			roomInfo = ((ConferenceMainActivity) getParent()).getNumbers();
		}
		if (roomInfo == null) {
			startButton.setEnabled(false);
		} else {
			titleText.setText(roomInfo[0]);
			passwordInput.setText(roomInfo[1]);
			introText.setText(roomInfo[2]);
			startButton.setEnabled(true);
		}
		// toggle the check boxes so their listeners set the fields once
		passwordCheck.setChecked(true);
		passwordCheck.setChecked(false);
		customIpCheck.setChecked(true);
		customIpCheck.setChecked(false);
		expandPanel.setVisibility(expanded ? View.VISIBLE : View.GONE);
		selectedIp = ipOptions[0];
	}

	public String buildConferInfo() {
		return numberText.getText() + "邀您参加名为" + titleText.getText() + "的视频会议！\n密码：" + passwordInput.getText() + "\n简介："
				+ introText.getText() + "\n点击进入：" + "http://www.conference-host.example/conference.aspx?vno=" + numberText.getText();
	}

	public void startConference(String number, String password, String transIp, int camera) {
		if (globalData.connectionState == ConnectionState.OFFLINE
				|| globalData.connectionState == ConnectionState.LOGINNING
				|| globalData.connectionState == ConnectionState.LOGINCANCEL
				|| globalData.reconnecting
				|| globalData.account == AccountInfo.EMPTY
				|| globalData.account == null) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo)).setMessage(getString(R.string.DialogMessageConnecting))
					.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
		} else if (publicCheck.isChecked() && password.length() == 0) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo)).setMessage(getString(R.string.DialogConferencePublic))
					.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
		} else if (globalData.trialExpired) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo)).setMessage(getString(R.string.DialogMessageTrialExpired))
					.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
		} else {
			String message = null;
			switch (new Credentials(number, password, camera).checkStatus()) {
			case 0:
				break;
			case -1:
			case 1:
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
			if (message != null) {
				new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleError)).setMessage(message)
						.setNeutralButton(getString(R.string.DialogButtonClose), new DismissDialogListener2(this)).show();
				return;
			}
			Intent intent = new Intent("com.dorrorel.android.phonecall.msg.conference.chair");
			intent.setPackage(getPackageName());
			intent.putExtra("Number", number);
			intent.putExtra("Pwd", password);
			intent.putExtra("ConferInfo", buildConferInfo());
			intent.putExtra("TransIP", transIp);
			intent.putExtra("CameraInfo", camera);
			intent.putExtra("Title", titleText.getText().toString());
			intent.putExtra("Introduce", introText.getText().toString());
			intent.putExtra("Time", timeText.getText().toString());
			sendBroadcast(intent);
			finish();
		}
	}

	@Override
	public Bundle getInstanceState() {
		Bundle outState = new Bundle();
		outState.putString("Title", titleText.getText().toString());
		outState.putString("Pwd", passwordInput.getText().toString());
		outState.putString("Time", timeText.getText().toString());
		outState.putString("Intro", introText.getText().toString());
		outState.putString("TransIP", customIpInput.getText().toString());
		return outState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.conference_chair);
		new ConferenceIpLoadTask(this).execute("http://www.conference-host.example/serverip.txt");
		roomInfoReceiver = new RoomInfoReceiver2(this);
		registerReceiver(roomInfoReceiver, new IntentFilter("com.dorrorel.android.phonecall.msg.Office.roominfo"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(roomInfoReceiver);
	}
}
