package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

//主菜单：邀请好友
class ShareAppAction2 implements Action {
	final MainActivity activity;

	ShareAppAction2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, "嗨，我正在使用一款叫千里眼视频通信的手机软件，可免费拨打视频电话，挺不错的，下载地址http://app.example/xz.htm");
		intent.setType("text/plain");
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
