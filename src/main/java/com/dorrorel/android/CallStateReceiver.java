package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneUtils;

//呼出界面的呼叫状态广播接收器
public class CallStateReceiver extends BroadcastReceiver {

	final OutgoingCallActivity activity;

	public CallStateReceiver(OutgoingCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.dorrorel.android.phonecall.msg.talk.wait")) {
			//对方振铃
			activity.statusText.setText(R.string.DialogTitleDial);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.dial.reply")) {
			activity.removeStickyBroadcast(intent);
			int result = intent.getIntExtra("result", 0);
			if (result == 519) {
				//对方接听, 通话界面由服务打开
				activity.finish();
				return;
			}
			int message;
			if (result == 1031) {
				message = R.string.DialogMessageNumUnexist;
			} else if (result == 33333) {
				message = R.string.DialogMessageConnectServerFailed;
			} else {
				message = R.string.DialogMessageUnknownError;
			}
			showFinishDialog(message);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.dial.mobile.notfound")) {
			activity.removeStickyBroadcast(intent);
			String simId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			if (simId != null) {
				activity.showDirectCallDialog(PhoneUtils.toDialableNumber(activity.calleeId));
			} else {
				showFinishDialog(R.string.DialogMessageMobileNotFound);
			}
		} else {
			//通话结束或通话已建立
			if (action.equals("com.dorrorel.android.phonecall.msg.talk.end")
					|| action.equals("com.dorrorel.android.phonecall.msg.talk.hangup")) {
				activity.removeStickyBroadcast(intent);
			}
			activity.finish();
		}
	}

	private void showFinishDialog(int message) {
		if (activity.isFinishing())
			return;
		activity.directCallDialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(message)
				.setPositiveButton(R.string.DialogButtonOK, activity.directCallCancelListener)
				.setOnCancelListener(activity.directCallDismissListener)
				.show();
	}
}
