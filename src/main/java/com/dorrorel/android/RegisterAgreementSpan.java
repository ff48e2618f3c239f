package com.dorrorel.android;

import android.app.AlertDialog;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorrorel.android.phonecall.R;

/**
 * 注册协议链接
 */
class RegisterAgreementSpan extends ClickableSpan {
	final RegisterActivity activity;

	RegisterAgreementSpan(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.VsirViboLicenceTitle)
				.setMessage(R.string.VsirViboLicence)
				.setPositiveButton(R.string.DialogButtonOK, null)
				.show();
	}
}
