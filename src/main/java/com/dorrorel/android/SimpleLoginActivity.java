package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

/**
 * 简易版登录界面：可选国家码和登录服务器
 */
public class SimpleLoginActivity extends BaseActivity {
	Button countryButton;
	EditText countryCodeEdit;
	EditText userIdEdit;
	EditText passwordEdit;
	private Button loginButton;
	private Button backButton;
	Button serverButton1;
	Button serverButton2;
	Button serverButton3;
	Button serverButton4;
	Button serverButton5;
	ProgressDialog progressDialog;
	//为true时用户名是国家码加手机号
	boolean useCountryCode;
	//选定的登录服务器
	String serverIp;
	private SimpleLoginReceiver loginReceiver = null;

	@Override
	public void initLayout() {
		countryButton = (Button) findViewById(R.id.ButtonCountry);
		countryCodeEdit = (EditText) findViewById(R.id.EditTextCountryCode);
		userIdEdit = (EditText) findViewById(R.id.EditTextUserId);
		passwordEdit = (EditText) findViewById(R.id.EditTextPassword);
		loginButton = (Button) findViewById(R.id.ButtonLogin);
		backButton = (Button) findViewById(R.id.ButtonBack);
		serverButton1 = (Button) findViewById(R.id.ButtonServer1);
		serverButton2 = (Button) findViewById(R.id.ButtonServer2);
		serverButton3 = (Button) findViewById(R.id.ButtonServer3);
		serverButton4 = (Button) findViewById(R.id.ButtonServer4);
		serverButton5 = (Button) findViewById(R.id.ButtonServer5);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			userIdEdit.setText(savedInstanceState.getString("UserId"));
			passwordEdit.setText(savedInstanceState.getString("UserPwd"));
		}
	}

	@Override
	public void initData() {
		View.OnClickListener serverListener = new ServerSelectListener(this);
		countryButton.setOnClickListener(new CountryCodePickerListener(this));
		loginButton.setOnClickListener(new LoginButtonListener(this));
		backButton.setOnClickListener(new OpenFirstActivityAction(this));
		serverButton1.setOnClickListener(serverListener);
		serverButton2.setOnClickListener(serverListener);
		serverButton3.setOnClickListener(serverListener);
		serverButton4.setOnClickListener(serverListener);
		serverButton5.setOnClickListener(serverListener);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public Bundle getInstanceState() {
		Bundle state = new Bundle();
		state.putString("UserId", userIdEdit.getText().toString());
		state.putString("UserPwd", passwordEdit.getText().toString());
		return state;
	}

	public void registerStatusReceiver() {
		loginReceiver = new SimpleLoginReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.login.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.login.cancel.reply");
		registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.simple_login);
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}
}
