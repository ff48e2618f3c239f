package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

/**
 * 屏幕方向设置的确定（保存）和返回按钮
 */
class OrientationSettingsClickListener implements View.OnClickListener {
	final OrientationSettingsActivity activity;

	OrientationSettingsClickListener(OrientationSettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.ButtonOK) {
			activity.isDismissable();
		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
}
