/*
 * A registration form with name, password, confirm password and email fields, plus a four-digit
 * verification code drawn as four digit images. The code is picked at random when valCode is
 * empty, or redrawn from valCode when it is already set. A tap on any digit image goes to
 * valCodeListener. The reply receiver lives from onCreate to onDestroy. The saved Bundle holds
 * only what the user typed, and Network comes from the launching intent.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.PhoneUtils;

import java.util.Random;

/**
 * 注册对话框
 *
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * 同意此注册协议
	 */
	private TextView agreementLabel;
	/**
	 * 姓名框
	 */
	EditText nameField;
	/**
	 * 密码框
	 */
	EditText pwdField;
	/**
	 * 重复密码
	 */
	EditText confPwdField;
	/**
	 * 邮箱
	 */
	EditText emailField;
	/**
	 * 验证码输入
	 */
	EditText valCodeField;

	/**
	 * 验证码图片显示
	 */
	private ImageView[] valCodeImages;
	/**
	 * 验证码数字图片
	 */
	private int[] digitDrawables;
	/**
	 * 注册提交按钮
	 */
	private Button submitButton;
	/**
	 * 重置按钮
	 */
	private Button resetButton;
	/**
	 * 取消按钮
	 */
	private Button cancelButton;

	/**
	 * 提交请求触发器
	 */
	private View.OnClickListener submitListener = new RegisterSubmitListener(this);
	/**
	 * 信息输入错误后关闭提醒框触发器
	 */
	DialogInterface.OnClickListener dialogListener = new RegisterDialogDismissListener(
			this);
	/**
	 * 重置触发器
	 */
	private View.OnClickListener resetListener = new RegisterClearListener(this);
	/**
	 * 取消触发器
	 */
	private View.OnClickListener cancelListener = new RegisterCancelListener(this);
	/**
	 * 处理更换验证码触发器
	 */
	private View.OnClickListener valCodeListener = new RegisterValCodeListener(
			this);

	/**
	 * 接收注册响应广播的接收器
	 */
	private RegisterReplyReceiver replyReceiver = null;
	/**
	 * 随机数发生器
	 */
	private Random random;
	/**
	 * 当前的验证码数字
	 */
	String valCode;
	/**
	 * 开始设定应有网络种类
	 */
	int network;

	@Override
	public void initLayout() {
		agreementLabel = (TextView) findViewById(R.id.TextViewAgreementClick);
		nameField = (EditText) findViewById(R.id.EditTextRegName);
		pwdField = (EditText) findViewById(R.id.EditTextRegPwd);
		confPwdField = (EditText) findViewById(R.id.EditTextRegConfPwd);
		emailField = (EditText) findViewById(R.id.EditTextRegPhone);
		valCodeField = (EditText) findViewById(R.id.EditTextRegValCode);
		submitButton = (Button) findViewById(R.id.ButtonRegSubmit);
		resetButton = (Button) findViewById(R.id.ButtonRegReset);
		cancelButton = (Button) findViewById(R.id.ButtonRegCancel);

		// There are four slots with the thousands digit at index 0. showValCode writes the ones
		// digit into index 3 and moves left.
		valCodeImages = new ImageView[4];
		valCodeImages[0] = (ImageView) findViewById(R.id.ImageRegValCode1);
		valCodeImages[1] = (ImageView) findViewById(R.id.ImageRegValCode2);
		valCodeImages[2] = (ImageView) findViewById(R.id.ImageRegValCode3);
		valCodeImages[3] = (ImageView) findViewById(R.id.ImageRegValCode4);
	}

	public void showValCode(int value) {
		// Values outside 0 to 9999 are ignored, leaving the previous code and images in place.
		if (value < 0 || value >= 10000)
			return;
		valCode = PhoneUtils.toPaddedRadixString(value, 10, 4);
		// Example: 42 draws 2 at index 3, 4 at index 2, and 0 at indexes 1 and 0. digitDrawables
		// must already be filled, which initListeners does before its first call.
		for (int i = 0; i < 4; i++) {
			valCodeImages[3 - i].setImageResource(digitDrawables[value % 10]);
			value /= 10;
		}
	}

	@Override
	public void restoreState(Bundle savedState) {
		if (savedState != null) {
			String tempValue = savedState.getString("Name");
			if (tempValue != null) {
				nameField.setText(tempValue);
			}
			tempValue = savedState.getString("Pwd");
			if (tempValue != null) {
				pwdField.setText(tempValue);
			}
			tempValue = savedState.getString("ConfPwd");
			if (tempValue != null) {
				confPwdField.setText(tempValue);
			}
			tempValue = savedState.getString("Email");
			if (tempValue != null) {
				emailField.setText(tempValue);
			}
			tempValue = savedState.getString("ValCode");
			if (tempValue != null) {
				valCodeField.setText(tempValue);
			}
		}
	}

	public void showValCodeDigits(String valCodeStr) {
		if (valCodeStr == null) {
			return;
		}
		// Anything other than exactly four ASCII digits, such as "7a12" or "123", is ignored
		// without redrawing.
		if (!valCodeStr.matches("[0-9]{4}")) {
			return;
		}
		int value = PhoneUtils.parseIntOrDefault(valCodeStr, 10, 0);
		for (int i = 0; i < 4; i++) {
			valCodeImages[3 - i].setImageResource(digitDrawables[value % 10]);
			value /= 10;
		}
	}

	@Override
	public void initData() {
		submitButton.setOnClickListener(submitListener);
		resetButton.setOnClickListener(resetListener);
		cancelButton.setOnClickListener(cancelListener);
		for (int i = 0; i < 4; i++) {
			// All four images share one listener, so tapping any digit triggers the same
			// change-code handler.
			valCodeImages[i].setOnClickListener(valCodeListener);
		}
	}

	@Override
	public void initListeners() {
		CharSequence text = agreementLabel.getText();
		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(new RegisterAgreementSpan(this), 0,
				text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementLabel.setText(spannableString);
		agreementLabel.setMovementMethod(LinkMovementMethod.getInstance());
		// The digit value is the index into the drawables. The array is built here, before the
		// code below draws with it.
		digitDrawables = new int[10];
		digitDrawables[0] = R.drawable.valcode_0;
		digitDrawables[1] = R.drawable.valcode_1;
		digitDrawables[2] = R.drawable.valcode_2;
		digitDrawables[3] = R.drawable.valcode_3;
		digitDrawables[4] = R.drawable.valcode_4;
		digitDrawables[5] = R.drawable.valcode_5;
		digitDrawables[6] = R.drawable.valcode_6;
		digitDrawables[7] = R.drawable.valcode_7;
		digitDrawables[8] = R.drawable.valcode_8;
		digitDrawables[9] = R.drawable.valcode_9;
		// A null valCode means no code has been generated yet, so a new random one is drawn.
		// Otherwise the existing string is redrawn.
		if (valCode == null) {
			showValCode(nextRandomCode());
		} else {
			showValCodeDigits(valCode);
		}
		Intent intent = getIntent();
		// Falls back to 2 when the launching intent has no Network extra.
		network = intent.getIntExtra("Network", 2);
	}

	@Override
	public Bundle getInstanceState() {
		Bundle instanceState = new Bundle();
		instanceState.putString("Name", nameField.getText().toString());
		instanceState.putString("Pwd", pwdField.getText().toString());
		instanceState.putString("ConfPwd", confPwdField.getText().toString());
		instanceState.putString("Email", emailField.getText().toString());
		// ValCode holds the user's typed entry, not the generated code in valCode.
		instanceState.putString("ValCode", valCodeField.getText().toString());
		return instanceState;
	}

	/**
	 * 更换验证码生成随机数
	 * 
	 * @return 四位验证数字(整数形式，可能小于1000)
	 */
	public int nextRandomCode() {
		if (random == null) {
			random = new Random();
		}
		// Gives 0 to 9999 inclusive, exactly the range showValCode accepts. Values under 1000 are
		// drawn with leading zeros.
		return random.nextInt(10000);
	}

	/**
	 * Must stay paired with the unregisterReceiver call in onDestroy, which expects replyReceiver
	 * to be set.
	 */
	public void registerReplyReceiver() {
		replyReceiver = new RegisterReplyReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.register.reply");
		this.registerReceiver(replyReceiver, intentFilter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setLayoutAndInit(savedInstanceState, R.layout.register);
		registerReplyReceiver();
	}

	@Override
	public void onDestroy() {
		this.unregisterReceiver(replyReceiver);
		super.onDestroy();
	}
}
