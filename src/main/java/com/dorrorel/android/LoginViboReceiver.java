package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

/**
 * 接收简讯登录的响应
 */
public class LoginViboReceiver extends BroadcastReceiver {
	final LoginViboActivity activity;

	public LoginViboReceiver(LoginViboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.debug("LoginVibo", action);
		if (activity.logoutDialog != null && activity.logoutDialog.isShowing()) {
			activity.logoutDialog.dismiss();
			activity.logoutDialog = null;
		}
		activity.loginState = 0;
		if (!action.equals("com.dorrorel.android.phonecall.msg.login.reply")) {
			return;
		}
		int msg;
		switch (intent.getIntExtra("result", 0)) {
		case -1:
			msg = R.string.DialogMessageLoginTimeout;
			break;
		case 507:
			msg = R.string.DialogMessageNumOrPassError;
			break;
		case 514:
			msg = R.string.DialogMessageLoginError;
			break;
		case 557:
			msg = R.string.DialogMessageNumUnexist;
			break;
		case 558:
			msg = R.string.DialogMessageNumPassUnmatch;
			break;
		case 33333:
			msg = R.string.DialogMessageConnectServerFailed;
			break;
		case 50014: {
			//登录成功，进入主界面并储存帐号密码
			Intent main = new Intent(context, activity.globalData.appMode == 0 ? MainActivity.class : SimpleMainActivity.class);
			main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			main.putExtra("FromLogin", true);
			activity.startActivity(main);
			Properties props = PropertiesStore.loadZipProperties(activity, "TV2TEL.props");
			props.setProperty("UserId", activity.userId);
			props.setProperty("UserPwd", PhoneUtils.encodeText(PhoneUtils.rearrangeDigits(activity.userPwd)));
			props.setProperty("Network", String.valueOf(activity.globalData.network));
			PropertiesStore.saveZipProperties(activity, props, "TV2TEL.props");
			activity.finish();
			return;
		}
		default:
			msg = R.string.DialogMessageUnknownError;
		}
		new AlertDialog.Builder(context).setTitle(R.string.DialogTitleError)
				.setMessage(msg)
				.setNeutralButton(R.string.DialogButtonClose, null).show();
	}
}
