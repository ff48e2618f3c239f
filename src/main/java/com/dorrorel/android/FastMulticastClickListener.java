package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.FastMulticastAdapter;

class FastMulticastClickListener implements View.OnClickListener {
	final MulticastJoinActivity activity;

	FastMulticastClickListener(final MulticastJoinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.registerStatusReceiver();

		// The adapter is created once and reused. Each click only reloads its items from
		// multicastEntries.
		if (this.activity.profileStore == null)
			this.activity.profileStore = new FastMulticastAdapter(
					this.activity);
		this.activity.profileStore.setItems(this.activity.multicastEntries);

		// Positive opens settings, negative dismisses, and picking a row joins that entry.
		new AlertDialog.Builder(this.activity)
				.setTitle(R.string.TextViewFastMulticast)
				.setPositiveButton(R.string.ButtonFastMonitorSettings,
						new FastMulticastSettingsListener(this))
				.setNegativeButton(R.string.ButtonCancel,
						new FastMulticastCancelListener(this))
				.setAdapter(this.activity.profileStore,
						new FastMulticastChoiceListener(this)).show();
	}
}
