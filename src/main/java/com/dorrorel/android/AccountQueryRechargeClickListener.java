package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//帐户查询：充值
class AccountQueryRechargeClickListener implements View.OnClickListener {
	final AccountQueryActivity activity;

	AccountQueryRechargeClickListener(AccountQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RechargeActivity.class));
	}
}
