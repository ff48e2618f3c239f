/*
 * Binds an email address to the account on a screen built from the bindphone layout. isDismissable
 * checks the text against emailPattern. It shows an error dialog on a mismatch, or broadcasts a
 * bind request of Type 1 inside the package on a match, and returns false either way. The reply is
 * received by a receiver registered in onCreate.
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

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;

public class BindEmailActivity extends AbstractDismissActivity {

	private Button backButton;
	private Button okButton;
	private EditText emailEdit;

	private String emailPattern = "[0-9a-zA-Z]+[0-9a-zA-Z_.\\-]*@[0-9a-zA-Z]+[0-9a-zA-Z\\-]*(\\.[0-9a-zA-Z][0-9a-zA-Z\\-]*)+";

	View.OnClickListener okClickListener = new BindEmailBackListener(this);
	View.OnClickListener backClickListener = new BindEmailCloseListener(this);

	public void initLayout() {
		backButton = (Button) findViewById(R.id.btnback);
		okButton = (Button) findViewById(R.id.btnok);
		emailEdit = (EditText) this.findViewById(R.id.email);

	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	public void initData() {
		backButton.setOnClickListener(backClickListener);
		okButton.setOnClickListener(okClickListener);

	}

	public void initListeners() {
	}

	public boolean isDismissable() {
		String email = emailEdit.getText().toString();
		if (!email.matches(emailPattern)) {
			new AlertDialog.Builder(BindEmailActivity.this).setTitle(
					R.string.DialogTitleError).setMessage(
					R.string.DialogMessageEmailInvalid).setPositiveButton(
					R.string.DialogButtonClose,
					new BindEmailDismissListener(this)).show();
		} else {
			Intent it = new Intent("com.dorrorel.android.phonecall.msg.bind.account");
			it.putExtra("Account", email);
			it.putExtra("Type", 1);
			it.setPackage(getPackageName());
			sendBroadcast(it);
		}
		return false;
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	public void registerStatusReceiver() {

		receiver = new BindEmailReceiver(this);
		IntentFilter filter = new IntentFilter();

		filter.addAction("com.dorrorel.android.phonecall.msg.bind.account.reply");

		this.registerReceiver(receiver, filter);

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setLayoutAndInit(savedInstanceState, R.layout.bindphone);
		registerStatusReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no repeat closes the screen with a slide animation; every key returns false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			BindEmailActivity.this.finish();
			BindEmailActivity.this.overridePendingTransition(
					R.anim.slide_in_left, R.anim.slide_out_right);
		}
		return false;
	}

	private BindEmailReceiver receiver = null;
}
