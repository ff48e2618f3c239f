package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * 信息输入错误后关闭提醒框，并更换验证码
 */
class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
	final RegisterActivity activity;

	RegisterDialogDismissListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.valCodeField.setText("");
		activity.showValCode(activity.nextRandomCode());
	}
}
