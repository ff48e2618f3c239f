package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Action;

//主菜单：帮助
class OpenHelpAction2 implements Action {
	final MainActivity activity;

	OpenHelpAction2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.UriHelp)))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
