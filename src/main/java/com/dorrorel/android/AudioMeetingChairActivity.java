/*
 * Lets a chairman set up an audio conference: a form for title, password, time, intro and relay
 * IP, plus a chosen server. The server list starts as three built-in addresses; onCreate starts
 * MeetingServerLoadTask to fetch another, and initListeners picks the login server if it is in the
 * list or a random entry if not. createConference validates connection and account state, the
 * public-password rule, the trial flag and a Credentials status, then sends the meeting details as
 * a package-limited broadcast and closes the screen. Form fields go through getInstanceState and
 * restoreState under matching keys, and a RoomInfoReceiver lives from onCreate to onDestroy.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

import java.util.Random;

public class AudioMeetingChairActivity extends BaseActivity {
	CheckBox publicCheckBox;
	private TextView numberText;
	EditText titleEdit;
	EditText passwordEdit;
	EditText timeEdit;
	EditText introEdit;
	EditText transIpEdit;
	private Button inviteButton;
	Button startButton;

	private Button backButton;
	View fillRow;
	View moveLayout;
	TextView infoText;
	CheckBox fillCheckBox;
	
	ScaleAnimation scaleAnimation;
	TranslateAnimation translateAnimation;

	/**
	 * When true, initListeners shows the maximized expander icon and makes the fill row visible.
	 */
	boolean expanded = false;

	/** 默认服务器列表 */
	private static String[] defaultServers = new String[] { "203.0.113.10", "203.0.113.11", "203.0.113.12" };

	/**
	 * Set in initListeners to the login server when the list holds it, otherwise to a random list
	 * entry.
	 */
	String selectedServer = "";

	/** the defaults until MeetingServerLoadTask brings the conference host's list */
	String[] serverList = defaultServers;

	/**
	 * Never returns null or an empty array, because a failed or empty fetch falls back to the
	 * three defaults; that keeps Random.nextInt in initListeners from getting a zero bound.
	 */
	static String[] loadServerList(String path) {
		String[] serverList = com.dorrorel.android.util.PhoneUtils.fetchIpAddresses(path, "audio_conference");
		if (serverList == null || serverList.length == 0) {
			return defaultServers;
		}
		return serverList;
	}

	/**
	 * Other classes read it through getFallbackServers.
	 */
	private final String[] fallbackServers = new String[] { "203.0.113.13" };

	/**
	 * When present, indices 0, 1 and 2 fill title, password and intro; while null the start button
	 * stays disabled.
	 */
	String[] templateInfo = null;

	/**
	 * Built once per activity; each keeps this instance to read and change the form.
	 */
	CompoundButton.OnCheckedChangeListener timeCheckListener = new ChairSwitchListener(this);

	CompoundButton.OnCheckedChangeListener publicCheckListener = new EnableInputCheckListener(this);

	CompoundButton.OnCheckedChangeListener passwordCheckListener = new ClearInputCheckListener(this);
	
	CompoundButton.OnCheckedChangeListener fillCheckListener = new EnableOtherInputCheckListener(this);

	AdapterView.OnItemSelectedListener serverSelectListener = new SpeakerSelectListener(this);

	View.OnClickListener backClickListener = new CloseButtonListener(this);

	View.OnClickListener infoClickListener = new ExpanderClickListener(this);

	View.OnClickListener startClickListener = new StartMeetingClickListener(this);

	View.OnClickListener inviteClickListener = new InviteContactsClickListener(this);

	/**
	 * Lets the listener classes read the private fallback server list.
	 */
	static String[] getFallbackServers(AudioMeetingChairActivity activity) {
		return activity.fallbackServers;
	}

	@Override
	public void initLayout() {
		// Must run before the other hooks, which all read these fields; fillRow and moveLayout are
		// cast to LinearLayout, so the layout must use that type.
		publicCheckBox = (CheckBox) findViewById(R.id.CheckBoxPublic);
		numberText = (TextView) findViewById(R.id.TextViewNum);
		titleEdit = (EditText) findViewById(R.id.EditTextTitle);
		passwordEdit = (EditText) findViewById(R.id.EditTextPassword);
		timeEdit = (EditText) findViewById(R.id.EditTextTime);
		introEdit = (EditText) findViewById(R.id.EditTextIntro);
		transIpEdit = (EditText) findViewById(R.id.EditTextTransIp);
		inviteButton = (Button) findViewById(R.id.ButtonInvite);
		startButton = (Button) findViewById(R.id.ButtonStarts);
		backButton = (Button) findViewById(R.id.ButtonBack);
		fillRow = (LinearLayout) findViewById(R.id.RowFill);
		moveLayout = (LinearLayout) findViewById(R.id.LinearMove);
		infoText = (TextView) findViewById(R.id.TextViewInfo);
		fillCheckBox = (CheckBox) findViewById(R.id.CheckBoxFill);
	}

	@Override
	public void restoreState(Bundle savedInstanceState){
		// Keys match those written by getInstanceState; a missing text key leaves that field as it
		// is.
		if(savedInstanceState!=null){
			String value = savedInstanceState.getString("Title");
			if(value!=null) {
				titleEdit.setText(value);
			}
			value = savedInstanceState.getString("Pwd");
			if(value!=null) {
				passwordEdit.setText(value);
			}
			value = savedInstanceState.getString("Time");
			if(value!=null) {
				timeEdit.setText(value);
			}
			value = savedInstanceState.getString("Intro");
			if(value!=null) {
				introEdit.setText(value);
			}
			// A missing "Fill" key reads as false, leaving the box unchecked.
			fillCheckBox.setChecked(savedInstanceState.getBoolean("Fill"));
			value = savedInstanceState.getString("TransIP");
			if(value!=null) {
				transIpEdit.setText(value);
			}
		}
	}
	
	/**
	 * The first failing check shows its dialog and stops: connection state, reconnecting or no
	 * account, then a public meeting without a password, then an expired trial, then the
	 * Credentials status. Only status 0 goes on to the broadcast.
	 */
	public void createConference(String chairman, String password, String serverIp, int cameraIndex) {
		if (globalData.connectionState == com.dorrorel.android.util.ConnectionState.OFFLINE
				|| globalData.connectionState == com.dorrorel.android.util.ConnectionState.LOGINNING
				|| globalData.connectionState == com.dorrorel.android.util.ConnectionState.LOGINCANCEL
				|| globalData.reconnecting
				|| globalData.account == com.dorrorel.android.util.AccountInfo.EMPTY 
				|| globalData.account == null
				|| globalData.account == com.dorrorel.android.util.AccountInfo.EMPTY
				|| globalData.account == null) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo)).setMessage(getString(R.string.DialogMessageConnecting))
					.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
		} else {
			// A public meeting needs a password: public checked with a null or empty password
			// shows the public-conference dialog.
			if (publicCheckBox.isChecked() && (password == null || password.length() == 0)){
				new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo)).setMessage(getString(R.string.DialogConferencePublic))
				.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
			} else if(globalData.trialExpired) {
				new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo)).setMessage(getString(R.string.DialogMessageTrialExpired))
				.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
			} else {
				com.dorrorel.android.util.Credentials cred = new com.dorrorel.android.util.Credentials(chairman, password, cameraIndex);
				int result = cred.checkStatus();
				if (result != 0) {
					String message = null;
					// Status -1 and 1 share the empty-number message, 2 and 3 get their own, and
					// any other non-zero code gets the unknown-error text.
					switch (result) {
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
					}
					new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleError)).setMessage(message)
							.setNeutralButton(getString(R.string.DialogButtonClose), new DismissDialogListener(this)).show();
				} else {
					// Package-limited broadcast carrying the form, the invite text and the camera
					// index; the activity then finishes, so nothing here waits for a reply.
					Intent intent = new Intent("com.dorrorel.android.phonecall.msg.audiomeeting.chair");
					intent.setPackage(getPackageName());
					Bundle bundle = new Bundle();
					bundle.putString("Number", chairman);
					bundle.putString("Pwd", password);
					bundle.putString("AudioInfo", buildInviteText());
					bundle.putString("TransIP", serverIp);
					bundle.putInt("CameraInfo", cameraIndex);
					bundle.putString("Title", titleEdit.getText().toString());
					bundle.putString("Intro", introEdit.getText().toString());
					bundle.putString("Time", timeEdit.getText().toString());
					intent.putExtras(bundle);
					Log.i("AUDIOMEETINGCHAIR", "chair!");
					sendBroadcast(intent);
					finish();
				}
			}
		}
	}
	
	@Override
	public void initData() {
		// The time, password and server listeners are not attached here; only the buttons,
		// expander text and two check boxes are.
		startButton.setOnClickListener(startClickListener);
		backButton.setOnClickListener(backClickListener);
		inviteButton.setOnClickListener(inviteClickListener);
		infoText.setOnClickListener(infoClickListener);
		fillCheckBox.setOnCheckedChangeListener(fillCheckListener);
		publicCheckBox.setOnCheckedChangeListener(publicCheckListener);
	}

	@Override
	public void initListeners() {
		// A null account leaves the number text as laid out, which then also ends up in
		// buildInviteText.
		if (globalData.account != null) {
			numberText.setText(com.dorrorel.android.util.PhoneUtils.toDialableNumber(globalData.account.number));
		}
		// Only when hosted inside AudioMeetingMainActivity does the template come from the
		// parent's getJoinNumbers; otherwise it stays null and starting is disabled.
		if (templateInfo == null && getParent() != null && getParent() instanceof AudioMeetingMainActivity) {
			templateInfo = ((AudioMeetingMainActivity) getParent()).getJoinNumbers();
		}
		if (templateInfo == null) {
			startButton.setEnabled(false);
		} else {
			titleEdit.setText(templateInfo[0]);
			passwordEdit.setText(templateInfo[1]);
			introEdit.setText(templateInfo[2]);
			startButton.setEnabled(true);
		}
		fillRow.setVisibility(View.GONE);
		// Toggle both check boxes so their listeners run once
		publicCheckBox.setChecked(true);
		publicCheckBox.setChecked(false);
		fillCheckBox.setChecked(true);
		fillCheckBox.setChecked(false);
		// Runs after the toggles above have left the fill row hidden, so an expanded state is
		// shown again.
		if (expanded){
			infoText.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.expander_ic_maximized), null, null, null);
			fillRow.setVisibility(View.VISIBLE);
		}

		// Example: with the three defaults and a login IP equal to the second, index is 1 and that
		// IP is kept; with no match a random index in 0 to 2 is used.
		selectedServer = globalData.loginIp;
		int index = -1;
		int length = serverList.length;
		for (int i = 0; i < length; i++) {
			if (serverList[i].equals(selectedServer)) {
				index = i;
				break;
			}
		}

		if (index == -1) {
			int idx = new Random().nextInt(serverList.length);
			selectedServer = serverList[idx];
		}
	}

	/**
	 * Joins the number, title, password and intro with fixed Chinese phrases and ends with a join
	 * link carrying the same number; it reads the views at call time.
	 */
	public String buildInviteText() {
		return numberText.getText() + "邀您参加名为" + titleEdit.getText() + "的会议！\n密码：" + passwordEdit.getText() + "\n简介："
				+ introEdit.getText() + "\n点击进入：" + "http://www.conference-host.example/conference.aspx?vno=" + numberText.getText();
	}

	@Override
	public Bundle getInstanceState() {
		// Saves the five text fields and the Fill box; restoreState reads the same keys.
		Bundle outState = new Bundle();
		outState.putString("Title", titleEdit.getText().toString());
		outState.putString("Pwd", passwordEdit.getText().toString());
		outState.putString("Time", timeEdit.getText().toString());
		outState.putString("Intro", introEdit.getText().toString());
		outState.putBoolean("Fill", fillCheckBox.isChecked());
		outState.putString("TransIP", transIpEdit.getText().toString());
		return outState;
	}

	private RoomInfoReceiver roomInfoReceiver = null;
	
	public void registerStatusReceiver(){
		// The field keeps this receiver so onDestroy can unregister the same instance.
		roomInfoReceiver = new RoomInfoReceiver(this);
	    IntentFilter filter =new IntentFilter();
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.roominfo.ready");
	    registerReceiver(roomInfoReceiver, filter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The server list is fetched after the layout is built; until it arrives serverList holds
		// the defaults.
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.audio_meeting_chair);
		new MeetingServerLoadTask(this).execute("http://www.conference-host.example/serverip.txt");
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that registerStatusReceiver added in onCreate.
		unregisterReceiver(roomInfoReceiver);
	}
}
