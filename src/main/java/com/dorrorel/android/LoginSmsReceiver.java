package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.dorrorel.android.util.PhoneUtils;

/**
 * 收到自己发出的确认简讯时发送登录请求
 */
public class LoginSmsReceiver extends BroadcastReceiver {
	final LoginViboActivity activity;

	public LoginSmsReceiver(LoginViboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
		for (Object pdu : pdus) {
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
			if (sms.getMessageBody().equals(activity.pendingNumber)
					&& PhoneUtils.toDialableNumber(PhoneUtils.toCountryKey(sms.getOriginatingAddress())).equals(activity.mobileNumber)) {
				activity.sendLoginRequest();
				return;
			}
		}
	}
}
