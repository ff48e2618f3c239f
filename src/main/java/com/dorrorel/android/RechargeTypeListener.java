package com.dorrorel.android;

import android.widget.RadioGroup;

//充值页1：给他人充值时才可输入号码
class RechargeTypeListener implements RadioGroup.OnCheckedChangeListener {
	final RechargeActivity activity;

	RechargeTypeListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		boolean other = activity.otherRadio.isChecked();
		activity.numberField.setEnabled(other);
		activity.confNumberField.setEnabled(other);
	}
}
