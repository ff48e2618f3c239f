package com.dorrorel.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//确认用手机卡直接呼叫
class DirectCallConfirmListener implements DialogInterface.OnClickListener {

	final Activity activity;

	private final String number;

	DirectCallConfirmListener(Activity activity, String number) {
		this.activity = activity;
		this.number = number;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}
}
