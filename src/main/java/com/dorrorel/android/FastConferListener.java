/*
 * Opens the fast-conference dialog on the audio-meeting join screen. The dialog lists the saved
 * entries and offers buttons to open fast settings or cancel; tapping a row joins that entry.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.FastConferenceAdapter;

/**
 * 语音会议加入快速会议按钮监听器
 * 
 */
class FastConferListener implements View.OnClickListener {
	/**
	 * 语音会议加入界面
	 */
	final AudioMeetingJoinActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            语音会议加入界面
	 */
	FastConferListener(final AudioMeetingJoinActivity activity) {
		this.activity = activity;
	}

	/**
	 * 快速会议按钮点击事件
	 */
	@Override
	public void onClick(final View v) {
		// The alias list is reloaded on every click, so the dialog reflects the saved entries at
		// that moment.
		this.activity.loadAliasList();
		// The adapter is created once and kept in the activity's pendingTask field, then refilled
		// with the fresh list before each show.
		if (this.activity.pendingTask == null) {
			this.activity.pendingTask = new FastConferenceAdapter(this.activity);
		}

		this.activity.pendingTask.setItems(this.activity.aliasList);
		new AlertDialog.Builder(this.activity)
				.setTitle(R.string.TextViewFastConfer)
				.setPositiveButton(R.string.ButtonFastMonitorSettings,
						new OpenFastSettingsListener(this))
				.setNegativeButton(R.string.ButtonCancel,
						new FastConferCancelListener(this))
				.setAdapter(this.activity.pendingTask,
						new FastConferItemListener(this)).show();
	}
}
