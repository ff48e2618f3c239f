package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

public class LoginCtReceiver extends BroadcastReceiver {
	final LoginCtActivity loginActivity; 
	
	public LoginCtReceiver(LoginCtActivity theActivity){
		this.loginActivity = theActivity;
	}
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		Logger.debug("LOGIN_CT",action);	
		if(action.equals("com.dorrorel.android.phonecall.msg.login.reply")){
			int result = bundle.getInt("result");
			//停止等待動畫
			if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing()) {
				loginActivity.progressDialog.dismiss();
				loginActivity.progressDialog = null;
			}
			String msg = null;
			switch (result) {
			case -1:
				msg = loginActivity.getString(R.string.DialogMessageLoginTimeout);
				break;
			case 507: // 號碼或者密碼錯誤
				msg = loginActivity.getString(R.string.DialogMessageNumOrPassError);
				break;
			case 514:
				msg = loginActivity.getString(R.string.DialogMessageLoginError);
				break;
			case 557: // 號碼不存在
				msg = loginActivity.getString(R.string.DialogMessageNumUnexist);
				break;
			case 558: // 號碼密碼不匹配(用戶輸入錯)
				msg = loginActivity.getString(R.string.DialogMessageNumPassUnmatch);
				break;
			case 33333:
				msg = loginActivity.getString(R.string.DialogMessageConnectServerFailed);
				break;
			case 50014:{//登入成功，進入指定頁面並儲存帳號密碼
					Logger.debug("LOGIN_CT","NativeMessage.ET_HALT");
					if(loginActivity.globalData.openMainAfterLogin){
						Intent i = new Intent();
						if(loginActivity.globalData.loginTarget == 0){
		                   	if(loginActivity.globalData.appMode == 0){
		                      	i.setClass(context, MainActivity.class);
		                   	}else{
		                      	i.setClass(context, SimpleMainActivity.class);
		                   	}
		                }else if(loginActivity.globalData.loginTarget == 1){ //進入點選視訊會議的頁面
		                	i.setClass(context, SimpleMainActivity.class);
		                	i.putExtra("Id", "VideoCall");
		                }else if(loginActivity.globalData.loginTarget == 2){//進入點選攝影監控的頁面
		                	i.setClass(context, MonitorMainActivity.class);
		                }else if(loginActivity.globalData.loginTarget == 3){//進入點選群播通話的頁面
		                	i.setClass(context, MulticastMainActivity.class);
		                }else if(loginActivity.globalData.loginTarget == 4){//進入點選調度會議的頁面
		                	i.setClass(context, ConferenceMainActivity.class);
		                }else if(loginActivity.globalData.loginTarget == 5){
		                	i.setClass(context, ContactMessageBrowserActivity.class);
		                }else if(loginActivity.globalData.loginTarget == 6){
		                	i.setClass(context, FileSendActivity.class);
		                }else if(loginActivity.globalData.loginTarget == 7){
		                	i.setClass(context, SimpleMainActivity.class);
		                	i.putExtra("Id", "Contact");
		                }                                               
		                loginActivity.globalData.loginTarget = 0;
					    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
					    		Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					    Bundle bd=new Bundle();
					    bd.putBoolean("FromLogin", true);
					    i.putExtras(bd);
						loginActivity.startActivity(i);
					}
			    loginActivity.globalData.ctNumber=loginActivity.loginctNum;
				loginActivity.globalData.ctPassword=PhoneUtils.rearrangeDigits(loginActivity.loginctPwd);
				Properties props = PropertiesStore.loadZipProperties(loginActivity,
										"TV2TEL.props");
				props.setProperty("CT_Num",loginActivity.loginctNum);
				props.setProperty("CT_Pwd",loginActivity.loginctPwd);
				props.setProperty("Network",String.valueOf(loginActivity.globalData.network));
				PropertiesStore.saveZipProperties(loginActivity, props, "TV2TEL.props");			    													
				loginActivity.finish(); 
				return;
			}
			default:
				msg = loginActivity.getString(R.string.DialogMessageUnknownError);
			}

			loginActivity.loginctNum = null;
			loginActivity.loginctPwd = null;
			
			new AlertDialog.Builder(context)
				.setTitle(loginActivity.getString(R.string.DialogTitleError))
				.setMessage(msg)
				.setNeutralButton(loginActivity.getString(R.string.DialogButtonClose), null).show();
		
		}else if(action.equals("com.dorrorel.android.phonecall.msg.login.cancel.reply")){
			loginActivity.loginctNum = null;
			loginActivity.loginctPwd = null;

			if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing()) {
				loginActivity.progressDialog.dismiss();
				loginActivity.progressDialog = null;
			}
		}
	}
}
