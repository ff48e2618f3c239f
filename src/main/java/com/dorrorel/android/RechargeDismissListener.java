package com.dorrorel.android;

import android.view.View;

//取消充值
class RechargeDismissListener implements View.OnClickListener {
	final RechargeActivity activity;

	RechargeDismissListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
