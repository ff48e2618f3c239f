package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
	ImageView logoView;
	View contentLayout;
	TextView userIdLabel;
	View countryCodeLayout;
	EditText countryCodeText;
	EditText userIdEdit;
	EditText passwordEdit;
	Spinner networkSpinner;
	CheckBox rememberPwdCheckBox;
	CheckBox autoLoginCheckBox;
	private Button countryButton;
	private Button loginButton;
	private Button quitButton;
	private TextView registerText;
	ProgressDialog progressDialog;
	//为true时用户名是国家码加手机号
	boolean useMobileNumber;
	private Runnable layoutTask = new LoginLayoutRunnable(this);
	private View.OnClickListener checkBoxListener = new CheckBoxListener(this);
	private LoginReceiver loginReceiver = null;

	@Override
	public void initLayout() {
		logoView = (ImageView) findViewById(R.id.ImageViewLogo);
		contentLayout = findViewById(R.id.content);
		userIdLabel = (TextView) findViewById(R.id.TextViewUserId);
		countryCodeLayout = findViewById(R.id.LayoutCountryCode);
		countryCodeText = (EditText) findViewById(R.id.EditTextCountryCode);
		userIdEdit = (EditText) findViewById(R.id.EditTextUserId);
		passwordEdit = (EditText) findViewById(R.id.EditTextPassword);
		networkSpinner = (Spinner) findViewById(R.id.SpinnerNetwork);
		rememberPwdCheckBox = (CheckBox) findViewById(R.id.CheckBoxRemPwd);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.CheckBoxAutoLogin);
		countryButton = (Button) findViewById(R.id.ButtonCountry);
		loginButton = (Button) findViewById(R.id.ButtonLogin);
		quitButton = (Button) findViewById(R.id.ButtonQuit);
		registerText = (TextView) findViewById(R.id.TextViewRegister);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			userIdEdit.setText(savedInstanceState.getString("UserId"));
			passwordEdit.setText(savedInstanceState.getString("UserPwd"));
			rememberPwdCheckBox.setChecked(savedInstanceState.getBoolean("RemPwd"));
			autoLoginCheckBox.setChecked(savedInstanceState.getBoolean("AutoLogin"));
		}
	}

	@Override
	public void initData() {
		countryButton.setOnClickListener(new CountryChooseListener(this));
		loginButton.setOnClickListener(new LoginClickListener2(this));
		quitButton.setOnClickListener(new QuitClickListener(this));
		rememberPwdCheckBox.setOnClickListener(checkBoxListener);
		autoLoginCheckBox.setOnClickListener(checkBoxListener);
	}

	@Override
	public void initListeners() {
		CharSequence text = registerText.getText();
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new RegisterLinkSpan(this), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		registerText.setText(ss);
		registerText.setMovementMethod(LinkMovementMethod.getInstance());
		networkSpinner.setSelection(globalData.network);
		handler.removeCallbacks(layoutTask);
		handler.post(layoutTask);
	}

	@Override
	public Bundle getInstanceState() {
		Bundle state = new Bundle();
		state.putString("UserId", userIdEdit.getText().toString());
		state.putString("UserPwd", passwordEdit.getText().toString());
		state.putBoolean("RemPwd", rememberPwdCheckBox.isChecked());
		state.putBoolean("AutoLogin", autoLoginCheckBox.isChecked());
		return state;
	}

	public void registerStatusReceiver() {
		loginReceiver = new LoginReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.login.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.register.directlogin");
		filter.addAction("com.dorrorel.android.phonecall.msg.login.cancel.reply");
		registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.login);
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}
}
