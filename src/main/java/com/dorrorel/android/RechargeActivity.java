/*
 * A recharge wizard whose pages all live in one activity. The current layout (recharge1, recharge2
 * or recharge3_1) decides which views get listeners, defaults and saved state. Page 1 picks whose
 * number is recharged: your own, or another number typed twice. Page 2 picks card or internet
 * banking. Page 3_1 takes the card number, card password and a code, and offers a "change" link.
 * onCreate always starts on recharge1, and each page saves Bundle keys that only the same page
 * reads back.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

/**
 * 充值对话框
 *
 */
public class RechargeActivity extends BaseActivity {

	/**
	 * 充值账户 按钮组
	 */
	private RadioGroup accountGroup;
	/**
	 * 给自己充值 单选按钮
	 */
	private RadioButton selfRadio;
	/**
	 * 给他人充值 单选按钮
	 */
	RadioButton otherRadio;
	/**
	 * 自己的号码标签
	 */
	private TextView accountLabel;
	/**
	 * 他人的号码输入域
	 */
	EditText numberField;
	/**
	 * 确认他人的号码输入域
	 */
	EditText confNumberField;
	/**
	 * 充值卡 单选按钮
	 */
	RadioButton iCardRadio;
	/**
	 * 网银 单选按钮
	 */
	private RadioButton internetBankingRadio;
	/**
	 * 充值卡号输入域
	 */
	private EditText iCardField;
	/**
	 * 充值卡密码输入域
	 */
	private EditText iCardPwdField;
	/**
	 * 验证码输入域
	 */
	private EditText codeField;
	/**
	 * 更换一张 文本链接
	 */
	private TextView codeChangeLabel;
	/**
	 * 上一步按钮
	 */
	private Button previousButton;
	/**
	 * 下一步按钮
	 */
	private Button nextButton;
	/**
	 * 取消按钮
	 */
	private Button cancelButton;

	/**
	 * 充值账户 复选按钮组 触发器
	 */
	private RadioGroup.OnCheckedChangeListener accountCheckListener = new RechargeTypeListener(
			this);
	/**
	 * 上一步 触发器
	 */
	private View.OnClickListener previousListener = new RechargePreviousStepListener(
			this);
	/**
	 * 下一步 触发器
	 */
	private View.OnClickListener nextListener = new RechargeNextStepListener(
			this);
	/**
	 * 取消 触发器
	 */
	private View.OnClickListener cancelListener = new RechargeDismissListener(
			this);

	@Override
	public void initLayout() {
		// Every id is looked up whatever the page. findViewById returns null for ids absent from
		// the current layout, which is why each later method touches only the views of the current
		// page.
		accountGroup = (RadioGroup) findViewById(R.id.GroupRechargeAccount);
		selfRadio = (RadioButton) findViewById(R.id.RadioRechargeSelf);
		otherRadio = (RadioButton) findViewById(R.id.RadioRechargeOther);
		accountLabel = (TextView) findViewById(R.id.TextViewRechargeAccount);
		numberField = (EditText) findViewById(R.id.EditTextRechargeNumber);
		confNumberField = (EditText) findViewById(R.id.EditTextRechargeConfNum);
		iCardRadio = (RadioButton) findViewById(R.id.RadioRechargeICard);
		internetBankingRadio = (RadioButton) findViewById(R.id.RadioRechargeInternetBanking);
		iCardField = (EditText) findViewById(R.id.EditTextRechargeICard);
		iCardPwdField = (EditText) findViewById(R.id.EditTextRechargeICardPwd);
		codeField = (EditText) findViewById(R.id.EditTextRechargeCode);
		codeChangeLabel = (TextView) findViewById(R.id.TextViewRechargeCodeChange);
		previousButton = (Button) findViewById(R.id.ButtonRechargePrevious);
		nextButton = (Button) findViewById(R.id.ButtonRechargeNext);
		cancelButton = (Button) findViewById(R.id.ButtonRechargeCancel);
	}

	@Override
	public void restoreState(Bundle bundle) {
		if (bundle != null) {
			String tempValue;
			// A layout other than these three pages restores nothing.
			switch (getLayoutResId()) {
			case R.layout.recharge1:
				// 处理页1
				tempValue = bundle.getString("number");
				if (tempValue != null) {
					numberField.setText(tempValue);
				}
				tempValue = bundle.getString("confNumber");
				if (tempValue != null) {
					confNumberField.setText(tempValue);
				}
				// radio 0 means self and any other value means another number. getInt returns 0
				// for a missing key, so self is the default. performClick goes through the normal
				// click path, so a change listener already on the group is notified.
				if (bundle.getInt("radio") == 0) {
					selfRadio.performClick();
				} else {
					otherRadio.performClick();
				}
				break;
			case R.layout.recharge2:
				// 处理页2
				if (bundle.getInt("radio") == 0) {
					iCardRadio.performClick();
				} else {
					internetBankingRadio.performClick();
				}
				break;
			case R.layout.recharge3_1:
				// 处理页3
				tempValue = bundle.getString("iCard");
				if (tempValue != null) {
					iCardField.setText(tempValue);
				}
				tempValue = bundle.getString("iCardPwd");
				if (tempValue != null) {
					iCardPwdField.setText(tempValue);
				}
				tempValue = bundle.getString("code");
				if (tempValue != null) {
					codeField.setText(tempValue);
				}
				break;
			}
		}
	}

	@Override
	public void initData() {
		// Page 1 wires no previous button. Pages 2 and 3 wire previous, next and cancel, and all
		// pages share the same listener instances.
		switch (getLayoutResId()) {
		case R.layout.recharge1:
			accountGroup.setOnCheckedChangeListener(accountCheckListener);
			nextButton.setOnClickListener(nextListener);
			cancelButton.setOnClickListener(cancelListener);
			break;
		case R.layout.recharge2:
			previousButton.setOnClickListener(previousListener);
			nextButton.setOnClickListener(nextListener);
			cancelButton.setOnClickListener(cancelListener);
			break;
		case R.layout.recharge3_1:
			previousButton.setOnClickListener(previousListener);
			nextButton.setOnClickListener(nextListener);
			cancelButton.setOnClickListener(cancelListener);
			break;
		}
	}

	@Override
	public void initListeners() {
		// Reads globalData.account before the switch, so an account must be set whichever page is
		// showing.
		final String tv2telNumber = globalData.account.number;
		switch (getLayoutResId()) {
		case R.layout.recharge1:
			// The label shows the own-account prefix string followed directly by the stored
			// number.
			accountLabel.setText(getString(R.string.TextViewRechargeAccountSelf)
					+ tv2telNumber);
			selfRadio.performClick();
			break;
		case R.layout.recharge2:
			iCardRadio.performClick();
			break;
		case R.layout.recharge3_1:
			// Wraps the whole label text in one clickable span, so a tap anywhere on it reaches
			// RechargeClickableSpan. LinkMovementMethod is needed for the span to receive taps.
			CharSequence text = codeChangeLabel.getText();
			SpannableString spannableString = new SpannableString(text);
			spannableString.setSpan(new RechargeClickableSpan(this),
					0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			codeChangeLabel.setText(spannableString);
			codeChangeLabel.setMovementMethod(LinkMovementMethod.getInstance());
			break;
		}
	}

	@Override
	public Bundle getInstanceState() {
		Bundle instanceState = new Bundle();
		switch (getLayoutResId()) {
		case R.layout.recharge1:
			// 存储 页1 内容
			instanceState.putString("number", numberField.getText().toString());
			instanceState.putString("confNumber", confNumberField.getText()
					.toString());
			// Stores 0 for self and 1 for another number, matching the check in restoreState.
			instanceState.putInt("radio", selfRadio.isChecked() ? 0 : 1);
			break;
		case R.layout.recharge2:
			// 存储 页2 内容
			instanceState.putInt("radio", iCardRadio.isChecked() ? 0 : 1);
			break;
		case R.layout.recharge3_1:
			// 存储 页3 内容
			instanceState.putString("iCard", iCardField.getText().toString());
			instanceState
					.putString("iCardPwd", iCardPwdField.getText().toString());
			instanceState.putString("code", codeField.getText().toString());
			break;
		}
		return instanceState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wizard always opens on page 1.
		super.setLayoutAndInit(savedInstanceState, R.layout.recharge1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
