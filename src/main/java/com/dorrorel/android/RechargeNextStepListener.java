package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dorrorel.android.phonecall.R;

/**
 * 充值下一步：页1(充值帐户) -> 页2(充值方式) -> 页3(充值卡)；网银或填好卡后转到支付页
 */
class RechargeNextStepListener implements View.OnClickListener {
	final RechargeActivity activity;

	RechargeNextStepListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.getLayoutResId()) {
		case R.layout.recharge1:
			String number = activity.numberField.getText().toString().trim();
			if (activity.otherRadio.isChecked()
					&& (number.length() == 0 || !number.equals(activity.confNumberField.getText().toString().trim()))) {
				new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleError)
						.setMessage(R.string.DialogMessageNumEmpty)
						.setPositiveButton(R.string.DialogButtonClose, null).show();
				return;
			}
			activity.setLayoutAndInit(null, R.layout.recharge2);
			break;
		case R.layout.recharge2:
			if (activity.iCardRadio.isChecked()) {
				activity.setLayoutAndInit(null, R.layout.recharge3_1);
				break;
			}
		default:
			activity.startActivity(new Intent(activity, PayActivity.class));
			activity.finish();
		}
	}
}
