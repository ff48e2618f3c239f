package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

//充值上一步
class RechargePreviousStepListener implements View.OnClickListener {
	final RechargeActivity activity;

	RechargePreviousStepListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setLayoutAndInit(null, activity.getLayoutResId() == R.layout.recharge3_1 ? R.layout.recharge2 : R.layout.recharge1);
	}
}
