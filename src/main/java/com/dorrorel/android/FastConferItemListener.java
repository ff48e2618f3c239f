/*
 * Item handler of the fast-conference list that joins the conference saved at the tapped row.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.util.Log;

import com.dorrorel.android.util.Credentials;

/**
 * 语音会议快速会议列表监听器
 * 
 */
class FastConferItemListener implements DialogInterface.OnClickListener {
	/**
	 * 语音会议加入快速会议按钮监听器
	 */
	final FastConferListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            语音会议加入快速会议按钮监听器
	 */
	FastConferItemListener(final FastConferListener owner) {
		this.owner = owner;
	}

	/**
	 * 加入快速会议
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The alias list holds credential entries in the same order the adapter shows them, so
		// which selects that row's entry. Its username is passed as the conference number and its
		// password as the password.
		final Credentials creds = (Credentials) this.owner.activity.aliasList
				.get(which);

		Log.i("AUDIOMEETINGJOIN", String.format("examplephone: %s",
				creds.getUsername()));

		this.owner.activity.joinConference(creds.getUsername(),
				creds.getPassword(), 1);
	}

}
