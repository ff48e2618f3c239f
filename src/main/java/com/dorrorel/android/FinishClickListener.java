package com.dorrorel.android;

import android.view.View;

//取消发送, 关闭界面
class FinishClickListener implements View.OnClickListener {

	final FileSendActivity activity;

	FinishClickListener(FileSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
