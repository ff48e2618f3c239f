package com.dorrorel.android;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

//个人资料：点击头像拍照
class ProfileAvatarClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	ProfileAvatarClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ProfileActivity.requestCodeImage);
	}
}
