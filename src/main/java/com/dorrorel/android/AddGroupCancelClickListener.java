package com.dorrorel.android;

import android.view.View;

/**
 * 取消添加or修改分组
 */
class AddGroupCancelClickListener implements View.OnClickListener {
	final AddGroupActivity activity;

	AddGroupCancelClickListener(AddGroupActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
