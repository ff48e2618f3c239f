package com.dorrorel.android;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

//意见反馈链接
class FeedbackSpan extends ClickableSpan {
	final FirstActivity activity;

	FeedbackSpan(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		activity.startActivity(new Intent(activity, FeedbackActivity.class).putExtra("First", true));
	}
}
