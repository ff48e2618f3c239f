package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Credentials;

/**
 * Joins the conference that a search result links to: a video conference when "Public"
 * is set, an audio meeting otherwise.
 */
public class WebConferenceActivity extends BaseActivity {
	EditText idInput;
	EditText passwordInput;
	Button joinButton;
	Button closeButton;

	@Override
	public void initLayout() {
		idInput = (EditText) findViewById(R.id.EditTextConNum);
		passwordInput = (EditText) findViewById(R.id.EditTextConPwd);
		joinButton = (Button) findViewById(R.id.ButtonJoin);
		closeButton = (Button) findViewById(R.id.ButtonClose);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			idInput.setText(savedInstanceState.getString("Num"));
			passwordInput.setText(savedInstanceState.getString("Pwd"));
		}
	}

	@Override
	public void initData() {
		joinButton.setOnClickListener(new WebConferenceJoinClickListener(this));
		closeButton.setOnClickListener(new WebConferenceCloseClickListener(this));
	}

	@Override
	public void initListeners() {
		Uri data = getIntent().getData();
		if (data != null) {
			idInput.setText(data.getQueryParameter("Number"));
		}
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putString("Num", idInput.getText().toString());
		bundle.putString("Pwd", passwordInput.getText().toString());
		return bundle;
	}

	void joinConference(String num, String password, int camera) {
		if (globalData.connectionState == ConnectionState.OFFLINE
				|| globalData.connectionState == ConnectionState.LOGINNING
				|| globalData.connectionState == ConnectionState.LOGINCANCEL
				|| globalData.reconnecting
				|| globalData.account == AccountInfo.EMPTY
				|| globalData.account == null) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageConnecting))
					.setPositiveButton(getString(R.string.DialogButtonClose), new WebConferenceDialogDismissListener(this)).show();
			return;
		}
		if (globalData.trialExpired) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageTrialExpired))
					.setPositiveButton(getString(R.string.DialogButtonClose), new WebConferenceDialogDismissListener(this)).show();
			return;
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
		if (message != null) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleError)).setMessage(message)
					.setNeutralButton(getString(R.string.DialogButtonClose), new WebConferenceDialogDismissListener(this)).show();
			return;
		}
		Intent intent = new Intent(getIntent().getBooleanExtra("Public", false)
				? "com.dorrorel.android.phonecall.msg.conference.join" : "com.dorrorel.android.phonecall.msg.audiomeeting.join");
		intent.putExtra("Number", num);
		intent.putExtra("Pwd", password);
		intent.putExtra("CameraInfo", camera);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		setResult(1);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.web_conference);
	}
}
