package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * Clears the meeting's text messages once the user confirms.
 */
class ClearMessageConfirmListener implements DialogInterface.OnClickListener {
	final ClearMessageClickListener owner;

	ClearMessageConfirmListener(final ClearMessageClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.owner.activity.messages.clear();
		this.owner.activity.messageAdapter.setItems(this.owner.activity.messages);
	}
}
