package com.dorrorel.android;

import android.view.View;

//点击账号标签, 切换是否填写手机国码
class FileSendCountryCodeToggleListener implements View.OnClickListener {

	final FileSendActivity activity;

	FileSendCountryCodeToggleListener(FileSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.countryVisible = !activity.countryVisible;
		activity.countryEdit.setVisibility(activity.countryVisible ? View.VISIBLE : View.GONE);
	}
}
