package com.dorrorel.android;

import com.dorrorel.android.util.Action;

//个人资料菜单：返回
class ProfileGridBackAction implements Action {
	final ProfileGridActivity activity;

	ProfileGridBackAction(ProfileGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.finish();
	}
}
