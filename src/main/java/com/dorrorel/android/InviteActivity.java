package com.dorrorel.android;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

/**
 * An invitation to a video conference ("VIDEO") or an audio meeting ("AUDIO") that came as a message.
 */
public class InviteActivity extends BaseActivity {
	String meetingType;
	String meetingNumber;
	String meetingPassword;
	TextView titleText;
	TextView numberText;
	TextView timeText;
	TextView introduceText;
	Button joinButton;
	Button cancelButton;

	@Override
	public void initLayout() {
		titleText = (TextView) findViewById(R.id.TextViewInviteTitle);
		numberText = (TextView) findViewById(R.id.TextViewInviteNumber);
		timeText = (TextView) findViewById(R.id.TextViewInviteTime);
		introduceText = (TextView) findViewById(R.id.TextViewInviteIntroduce);
		joinButton = (Button) findViewById(R.id.ButtonJoin);
		cancelButton = (Button) findViewById(R.id.ButtonCancel);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		joinButton.setOnClickListener(new InviteJoinListener(this));
		cancelButton.setOnClickListener(new InviteCancelListener2(this));
	}

	@Override
	public void initListeners() {
		meetingType = getIntent().getStringExtra("Type");
		meetingNumber = getIntent().getStringExtra("Number");
		meetingPassword = getIntent().getStringExtra("Pwd");
		titleText.setText(getIntent().getStringExtra("Title"));
		numberText.setText(meetingNumber);
		timeText.setText(getIntent().getStringExtra("Time"));
		introduceText.setText(getIntent().getStringExtra("Introduce"));
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.invite);
	}
}
