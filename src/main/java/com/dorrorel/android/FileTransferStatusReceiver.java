package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;

//文件传输状态广播接收器
class FileTransferStatusReceiver extends BroadcastReceiver {

	final FileTransferActivity activity;

	FileTransferStatusReceiver(FileTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.dorrorel.android.phonecall.msg.file.remain.info")) {
			//剩余百分比
			int remain = intent.getIntExtra("Remain", 0);
			activity.progressBar.setProgress(activity.progressBar.getMax() - remain);
			activity.remainingView.setText(remain + "%");
			return;
		}
		if (action.equals("com.dorrorel.android.phonecall.msg.file.success")) {
			activity.progressBar.setProgress(activity.progressBar.getMax());
			activity.finish();
			return;
		}
		activity.removeStickyBroadcast(intent);
		if (action.equals("com.dorrorel.android.phonecall.msg.file.continue")) {
			//对方已接收, 继续传输
			activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.file.continue.reply").putExtra("Result", 1));
			return;
		}
		int message;
		if (action.equals("com.dorrorel.android.phonecall.msg.file.cancel")
				|| action.equals("com.dorrorel.android.phonecall.msg.file.reject")) {
			message = R.string.TextViewFileCanceled;
		} else if (action.equals("com.dorrorel.android.phonecall.msg.dial.mobile.notfound")) {
			message = R.string.DialogMessageMobileNotFound;
		} else {
			message = R.string.DialogMessageUnknownError;
		}
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		activity.dialog = new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleInfo)
				.setMessage(message)
				.setNegativeButton(R.string.DialogButtonClose, activity.dialogClickListener)
				.setOnCancelListener(activity.dialogCancelListener)
				.show();
	}
}
