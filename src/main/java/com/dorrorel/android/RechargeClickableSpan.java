package com.dorrorel.android;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dorrorel.android.phonecall.R;

//充值页3：“更换一张”，清空重填
class RechargeClickableSpan extends ClickableSpan {
	final RechargeActivity activity;

	RechargeClickableSpan(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		activity.setLayoutAndInit(null, R.layout.recharge3_1);
	}
}
