/*
 * Lets the signed-in user change their password. It collects the old, new and confirm fields,
 * checks the new password locally, and broadcasts a change request to receivers in this app's own
 * package. A reply receiver is registered in onCreate and removed in onDestroy. Field text is
 * saved to and restored from a Bundle under the keys OldPassword, NewPassword and ConfirmPassword.
 * When the account uses a default password, the old-password row is hidden and filled in from the
 * device identifier.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.PhoneUtils;

/**
 * 个人资料 修改密码
 *
 */
public class ProfilePasswordActivity extends AbstractDismissActivity {

	/**
	 * 旧密码
	 */
	private TextView oldPasswordLabel;
	/**
	 * Tv2tel号码
	 */
	private TextView tv2telLabel;
	/**
	 * 旧密码
	 */
	private EditText oldPasswordField;
	/**
	 * 新密码
	 */
	private EditText newPasswordField;
	/**
	 * 重复密码
	 */
	private EditText confirmPasswordField;
	/**
	 * 提交按钮
	 */
	private Button okButton;
	/**
	 * 后退按钮
	 */
	private Button backButton;

	/**
	 * 提交请求触发器
	 */
	private View.OnClickListener okListener = new ProfilePasswordSubmitListener(this);
	/**
	 * 返回前一Activity触发器
	 */
	private View.OnClickListener backListener = new ProfilePasswordCancelListener(this);

	/**
	 * 接收请求修改密码响应广播的接收器
	 */
	private ProfilePasswordReplyReceiver replyReceiver = null;
	/**
	 * 调试用tag
	 */
	private static String TAG = "PROFILE_PASSWORD";

	@Override
	public void initLayout() {
		// The later methods dereference these views, so this lookup must run before restoreState,
		// initData, initListeners or isDismissable touch them.
		oldPasswordLabel = (TextView) findViewById(R.id.TextViewProfileOldPassword);
		tv2telLabel = (TextView) findViewById(R.id.TextViewProfileTv2tel);
		oldPasswordField = (EditText) findViewById(R.id.EditTextProfileOldPassword);
		newPasswordField = (EditText) findViewById(R.id.EditTextProfileNewPassword);
		confirmPasswordField = (EditText) findViewById(R.id.EditTextProfileConfirmPassword);
		okButton = (Button) findViewById(R.id.ButtonOK);
		backButton = (Button) findViewById(R.id.ButtonBack);
	}

	@Override
	public void restoreState(Bundle savedState) {
		// A null bundle means a fresh start. Each key is applied only if present, so a missing key
		// leaves that field as the layout set it.
		if (savedState != null) {
			String tempValue = savedState.getString("OldPassword");
			if (tempValue != null) {
				oldPasswordField.setText(tempValue);
			}
			tempValue = savedState.getString("NewPassword");
			if (tempValue != null) {
				newPasswordField.setText(tempValue);
			}
			tempValue = savedState.getString("ConfirmPassword");
			if (tempValue != null) {
				confirmPasswordField.setText(tempValue);
			}
		}
	}

	@Override
	public void initData() {
		okButton.setOnClickListener(okListener);
		backButton.setOnClickListener(backListener);
	}

	@Override
	public void initListeners() {
		// With no account or an empty number, both the number label and the default-password fill
		// are skipped, so the old password stays a visible user entry.
		if (globalData.account == null || globalData.account.number == null
				|| globalData.account.number.equals(""))
			return;
		tv2telLabel.setText(PhoneUtils
				.toDialableNumber(globalData.account.number));
		if (globalData.defaultPassword) {
			// 旧密码取自设备标识的后六位，不需用户输入
			String deviceId = PhoneUtils.getDeviceId2(this);
			String password;
			// The old password is the last six characters of the device id, for example
			// "ABC1234567" gives "234567". A null id, or one shorter than six characters, falls
			// back to the literal "default".
			if (deviceId == null || deviceId.length() < 6) {
				password = "default";
			} else {
				password = deviceId.substring(deviceId.length() - 6);
			}
			// The field is hidden but still given text, so isDismissable reads this value into the
			// broadcast as OldPassword.
			oldPasswordLabel.setVisibility(View.GONE);
			oldPasswordField.setVisibility(View.GONE);
			oldPasswordField.setText(password);
		}
	}

	@Override
	public boolean isDismissable() {
		String oldPwd = oldPasswordField.getText().toString();
		String newPwd = newPasswordField.getText().toString();
		String cfrmPwd = confirmPasswordField.getText().toString();

		// The new password must be 6 to 20 ASCII letters or digits. For example, "abc12" fails on
		// length and "pass_word1" fails on the underscore. The old password is not checked here.
		if (!newPwd.matches("[0-9a-zA-Z]{6,20}")) {
			new AlertDialog.Builder(this).setTitle(R.string.DialogTitleError)
					.setMessage(R.string.DialogMessageUserPwdEmpty)
					.setPositiveButton(R.string.DialogButtonClose, null).show();
		} else {
			// The confirm field is compared only after the format check passes, so one submit
			// shows at most one error dialog.
			if (!newPwd.equals(cfrmPwd)) {
				new AlertDialog.Builder(this).setTitle(R.string.DialogTitleError)
						.setMessage(R.string.DialogMessagePasswordNotSame)
						.setPositiveButton(R.string.DialogButtonClose, null).show();
			} else {
				// setPackage limits delivery to this app's receivers. The outcome arrives later
				// through the reply action registered in registerStatusReceiver.
				sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.change.password")
						.setPackage(getPackageName())
						.putExtra("OldPassword", oldPwd)
						.putExtra("NewPassword", newPwd));
			}

		}
		// Returns false on every path, including after the request is sent.
		return false;
	}

	@Override
	public Bundle getInstanceState() {
		// Uses the same keys that restoreState reads back.
		Bundle instanceState = new Bundle();
		instanceState.putString("OldPassword", oldPasswordField.getText().toString());
		instanceState.putString("NewPassword", newPasswordField.getText().toString());
		instanceState.putString("ConfirmPassword", confirmPasswordField.getText().toString());
		return instanceState;
	}

	/**
	 * Called once per onCreate. It must stay paired with the unregisterReceiver call in onDestroy,
	 * which expects replyReceiver to be set.
	 */
	public void registerStatusReceiver() {
		replyReceiver = new ProfilePasswordReplyReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.change.password.reply");
		this.registerReceiver(replyReceiver, intentFilter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setLayoutAndInit(savedInstanceState, R.layout.profile_password);
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		this.unregisterReceiver(replyReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Acts only on the first key-down, not on auto-repeats. It finishes with a slide-out
		// transition and returns false in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (msg.getRepeatCount() == 0) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		}
		return false;
	}
}
