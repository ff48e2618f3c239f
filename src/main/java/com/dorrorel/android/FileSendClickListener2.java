package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.MessageRecord2;
import com.dorrorel.android.util.MessageType;
import com.dorrorel.android.util.PhoneUtils;

import java.io.File;
import java.util.Date;

//发送文件
class FileSendClickListener2 implements View.OnClickListener {

	final FileSendActivity activity;

	FileSendClickListener2(FileSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String number = activity.numberEdit.getText().toString().trim();
		if (activity.countryVisible)
			number = PhoneUtils.buildCountryKey(activity.countryEdit.getText().toString().trim(), number);
		String path = activity.filePathEdit.getText().toString();
		int message;
		if (activity.globalData.connectionState == ConnectionState.OFFLINE
				|| activity.globalData.connectionState == ConnectionState.LOGINNING
				|| activity.globalData.connectionState == ConnectionState.LOGINCANCEL
				|| activity.globalData.reconnecting || activity.globalData.account == AccountInfo.EMPTY
				|| activity.globalData.account == null)
			message = R.string.DialogMessageConnecting;
		else if (activity.globalData.fileTrialExpired)
			message = R.string.DialogMessageTrialExpired;
		else if (number.length() == 0)
			message = R.string.DialogMessageNumEmpty;
		else if (!new File(path).isFile()) {
			Toast.makeText(activity, "\u6587\u4EF6" + path + "\u4E0D\u5B58\u5728", Toast.LENGTH_LONG).show();
			return;
		} else {
			ChatMessage msg = new ChatMessage(activity.globalData.account.number, number, MessageType.FILE, path, new Date());
			activity.globalData.currentFileMessage = new MessageRecord2(MessageHelper
					.insertMessage(activity, activity.globalData.account.number, msg), msg);
			activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.file.send")
					.putExtra("Path", path).putExtra("Contact", number));
			activity.finish();
			return;
		}
		new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
				.setMessage(activity.getString(message))
				.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
	}
}
