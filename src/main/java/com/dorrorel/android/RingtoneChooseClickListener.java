package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class RingtoneChooseClickListener implements View.OnClickListener {
	final RingtoneSettingsActivity activity;

	RingtoneChooseClickListener(RingtoneSettingsActivity activity) {
		this.activity = activity;
	}

	// 选一个铃声文件，路径由 onActivityResult 的请求 1 取回
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		activity.startActivityForResult(intent, 1);
	}
}
