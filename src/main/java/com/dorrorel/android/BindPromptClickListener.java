package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

//主界面：未绑定提示，确定后打开绑定页
class BindPromptClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	BindPromptClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, ProfileActivityGroup.class).putExtra("Id", "Bind")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
