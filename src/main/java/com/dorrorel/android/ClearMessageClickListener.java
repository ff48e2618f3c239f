package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class ClearMessageClickListener implements View.OnClickListener {
	final AudioMeetingActivity activity;

	ClearMessageClickListener(final AudioMeetingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Clearing happens only through the OK button's listener. Cancel passes a null listener,
		// so the dialog just closes.
		new AlertDialog.Builder(this.activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageClearMessage)
				.setPositiveButton(
						this.activity.getString(R.string.DialogButtonOK),
						new ClearMessageConfirmListener(this))
				.setNegativeButton(
						this.activity
								.getString(R.string.DialogButtonCancel), null)
				.show();
	}
}
