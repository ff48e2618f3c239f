package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Action;

class ContactSelectMessageListener implements Action {
    final ContactSelectActivity activity;

    ContactSelectMessageListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void execute() {
		this.activity.startActivity(new Intent(this.activity, MessageActivity.class)
						.addFlags(67371008)
						.putExtra("Number", this.activity.number));
		this.activity.finish();
	}

}
