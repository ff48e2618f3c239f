package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 点击头像：选一张图片并裁剪，结果（"data" 里的 Bitmap）交给 onActivityResult 的请求 10
 */
class AvatarClickListener implements View.OnClickListener {
	final Activity activity;

	AvatarClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 128);
		intent.putExtra("outputY", 128);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 10);
	}
}
