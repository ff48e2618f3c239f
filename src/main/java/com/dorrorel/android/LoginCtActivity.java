package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 简讯登录界面：从收件箱的开户简讯取得帐号密码登录
 */
public class LoginCtActivity extends BaseActivity {
	private Button countryButton;
	private EditText countryCodeEdit;
	TextView countryNameText;
	EditText userIdEdit;
	private Button loginButton;
	private Button functionButton;
	ProgressDialog progressDialog;
	//正在设定国家码时不更新国家名称
	boolean ignoreCodeChange;
	String loginctNum;
	String loginctPwd;
	private Map countryMap;
	private LoginCtReceiver loginReceiver = null;

	static final Pattern smsPattern = Pattern.compile("\\D*(\\d+)\\D+(\\d+)\\D*", Pattern.DOTALL);

	//国家码对应的 "中文名/英文名"
	Map getCountryMap() {
		if (countryMap == null) {
			countryMap = new HashMap();
			String[] cn = getResources().getStringArray(R.array.Country_cn);
			String[] en = getResources().getStringArray(R.array.Country_en);
			String[] codes = getResources().getStringArray(R.array.CountryCode);
			for (int i = 0; i < cn.length && i < en.length && i < codes.length; i++) {
				countryMap.put(codes[i], cn[i] + "/" + en[i]);
			}
		}
		return countryMap;
	}

	@Override
	public void initLayout() {
		countryButton = (Button) findViewById(R.id.ButtonCountry);
		countryCodeEdit = (EditText) findViewById(R.id.EditTextCountryCode);
		countryNameText = (TextView) findViewById(R.id.TextViewCountryName);
		userIdEdit = (EditText) findViewById(R.id.EditTextUserId);
		loginButton = (Button) findViewById(R.id.ButtonLogin);
		functionButton = (Button) findViewById(R.id.ButtonFunction);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			countryCodeEdit.setText(savedInstanceState.getString("CountryCode"));
			userIdEdit.setText(savedInstanceState.getString("UserId"));
		}
	}

	@Override
	public void initData() {
		countryButton.setOnClickListener(new OpenCountryPickerListener(this));
		countryCodeEdit.addTextChangedListener(new CountryCodeWatcher(this));
		loginButton.setOnClickListener(new SmsLoginListener(this));
		functionButton.setOnClickListener(new FunctionChooseListener(this));
	}

	@Override
	public void initListeners() {
	}

	@Override
	public Bundle getInstanceState() {
		Bundle state = new Bundle();
		state.putString("CountryCode", countryCodeEdit.getText().toString());
		state.putString("UserId", userIdEdit.getText().toString());
		return state;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			ignoreCodeChange = true;
			countryCodeEdit.setText(data.getStringExtra("Code"));
			countryNameText.setText(data.getStringExtra("Text"));
			ignoreCodeChange = false;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void registerStatusReceiver() {
		loginReceiver = new LoginCtReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.login.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.login.cancel.reply");
		registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.login_ct);
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}
}
