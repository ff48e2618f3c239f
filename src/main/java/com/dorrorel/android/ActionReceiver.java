package com.dorrorel.android;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.PendingLogin;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.ContactItem;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class ActionReceiver extends BroadcastReceiver {

	final InteractionService service;

	public ActionReceiver(InteractionService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.info("INTERACTION", action);
		Bundle bundle = intent.getExtras();
		
		if (action.equals("com.dorrorel.android.phonecall.msg.locale")) {
			service.removeStickyBroadcast(intent);
			ContactEntry emergencyEntry = service.globalData.contactMap.get("2123000006");
			if (emergencyEntry != null) {
				ContactItem emergencyItem = emergencyEntry.getInfo();
				if(emergencyItem != null && emergencyItem.getLabel() == null){
					ContactEntry replace = ContactDao.findContact(context, null, "2123000006");
					service.globalData.contactMap.put("2123000006", replace);
					int index = service.globalData.contactList.indexOf(emergencyEntry);
					service.globalData.contactList.set(index, replace);
					service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.contact"));
				}
			}
		}else if (action.equals("com.dorrorel.android.phonecall.msg.login")) {
			service.removeStickyBroadcast(intent);
			Logger.info("INTERACTION","login "+service.globalData.connectionState);
			if (service.globalData.connectionState != ConnectionState.LOGINNING) {
				service.globalData.connectionState = ConnectionState.LOGINNING;
				service.pendingLogin = PendingLogin.getInstance();
				service.pendingLogin.userId = bundle.getString("userId");
				service.pendingLogin.password = bundle.getString("userPwd");
				service.pendingLogin.network = bundle.getInt("network");
				service.pendingLogin.mobile = bundle.getString("mobile");
				Logger.info("INTERACTION","login mobile="+bundle.getString("mobile"));
				service.pendingLogin.network = (service.pendingLogin.network>=PendingLogin.BANDWIDTHS.length)?PendingLogin.BANDWIDTHS.length-1:((service.pendingLogin.network>=0)?service.pendingLogin.network:0);
				service.pendingLogin.token = bundle.getString("ip");
				service.mainHandler.post(service.fileTask);
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.dial")) {
			new DialNumberThread(this ,bundle).start();
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.logout")){
			service.removeStickyBroadcast(intent);
			boolean stay = intent.getBooleanExtra("Stay", false);
			new LogoutThread(this ,stay).start();
			
		}  else if (action.equals("com.dorrorel.android.phonecall.msg.call.accept")) {
			CallRecord.getInstance().setRecording(true);
			CallRecord.getInstance().setVideoEnabled(intent.getBooleanExtra("audio", false));
			service.stopRingtone();
			service.stopVibrator();
			new ListenThread(this).start();
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.talk.end")){
			CallRecord.getInstance().markEnded();
			CallRecord.getInstance().saveRecord(service);
			CallRecord.getInstance().stop();
			service.mainHandler.post(service.reconnectTask);
			service.mainHandler.removeCallbacks(service.callLogTask);
			service.mainHandler.removeCallbacks(service.contactImportTask);
			if(intent.getBooleanExtra("Missed", false)){
				Logger.info("INTERACTION", "missed");
				++service.globalData.missedCallCount;
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background").putExtra("Missed", true));
			}else{
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
			}
			
			Logger.info("INTERACTION", "talkend");
		} else if (action.equals("com.dorrorel.android.phonecall.msg.talk.hangup")) {
			service.stopRingtone();
			service.stopVibrator();
			CallRecord.getInstance().markEnded();
			CallRecord.getInstance().saveRecord(service);
			CallRecord.getInstance().stop();
			if(service.flags!=null){
				synchronized(service.flags){
					service.flags[1] = true;
					service.flags.notifyAll();
				}
			}
			service.cancle();
			service.mainHandler.post(service.reconnectTask);
			service.mainHandler.removeCallbacks(service.callLogTask);
			service.mainHandler.removeCallbacks(service.contactImportTask);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Monitor")){
			String nnumber = bundle.getString("Target");
			String pwd = bundle.getString("Pwd");
			int camera = bundle.getInt("Camera");
			CallTimer timer = CallTimer.getInstance();
			timer.start(nnumber, MonitorState.MONITOR);
			timer.state = camera;
			new MonitorPrepareThread(this ,nnumber,pwd,camera).start();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Monitor.end")){
			CallTimer.getInstance().markEnded();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Monitor.hangup")){
			service.IofficeRelease();
			service.cancle();
			if(service.globalData.connectionState == ConnectionState.MULTICAST){
				service.ReturnResult(506, 20);
			}
					
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Monitor.settings")){
				boolean permission = bundle.getBoolean("Enable");
				String pwd = bundle.getString("Password");
				service.SetMonitoringPwd(permission ? 1 : 0, pwd);
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Monitor.settings.require")){
				int permission = service.GetMonitoringAllow();
				String pwd = service.GetMonitoringPwd();
				Intent notify = new Intent("com.dorrorel.android.phonecall.msg.Monitor.settings.require.reply");
				notify.putExtra("Enable", permission == 1 ? true : false);
				notify.putExtra("Password", pwd);
				service.sendBroadcast(notify);
				
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.account.query")
	    		|| action.equals("com.dorrorel.android.phonecall.msg.choose.features")
	    		|| action.equals("com.dorrorel.android.phonecall.msg.return.menu")){
	    	
	    	
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.register")){
				int region = service.globalData.getRegion();
				String name = bundle.getString("Name");
				String password = bundle.getString("Password");
				String email = bundle.getString("Email");
				String phoneNumber = bundle.getString("Mobile");
				String nativeNumber = bundle.getString("SN");
				String pincode = bundle.getString("IP");
				new ServerRegisterThread(this, name, password, email, phoneNumber, nativeNumber, region, pincode).start();
				
		} else if (action.equals("com.dorrorel.android.phonecall.msg.register.directlogin")){
			service.globalData.connectionState = ConnectionState.LOGINNING;
			service.pendingLogin = PendingLogin.getInstance();
			service.pendingLogin.userId = bundle.getString("Tv2tel");
			service.pendingLogin.password = bundle.getString("Password");
			service.pendingLogin.network = bundle.getInt("Network",2);
			service.pendingLogin.registered = bundle.getBoolean("Bind");
			service.pendingLogin.connected = true;
			new DirectLoginThread(this).start();
				
		} else if (action.equals("com.dorrorel.android.phonecall.msg.login.cancel")){
			service.removeStickyBroadcast(intent);
			service.globalData.connectionState = ConnectionState.LOGINCANCEL;
			service.worker = new LoginCancelThread(this);
			service.worker.start();
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.change.password")){
			String oldPassword = bundle.getString("OldPassword");
			String newPassword = bundle.getString("NewPassword");
			service.ChangePwd(oldPassword, newPassword);
	
		} else if (action.equals("com.dorrorel.android.phonecall.msg.modify.profile")){
			String[] info = bundle.getStringArray("Profile");
			service.ChangeInfo(info);
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.background")){
			service.removeStickyBroadcast(intent);
			String userNumber = "";
			String displayName = "";
			AccountInfo info = service.globalData.account;
			if (info != null) {
				if(info.number != null){
					userNumber = PhoneUtils.toDialableNumber(info.number);
				}
				if (info.nickName != null) {
					displayName = info.nickName;
				}
			}
			String title = service.getString(R.string.app_name);
			if(displayName.length()!=0){
				title += "("+displayName+")";
			}else if(userNumber.length()!=0){
				title += "("+userNumber+")";
			}
			int iconRes = R.drawable.avatar;
			int unread = 0;
			for(int i : service.globalData.unreadCounts.values()){
				unread += i;
			}
			boolean vibrator = true;
			String notificationTitle;
			String message;
			if(service.globalData.connectionState == ConnectionState.OFFLINE ||service.globalData.connectionState == ConnectionState.LOGINNING || service.globalData.connectionState == ConnectionState.LOGINCANCEL){
				iconRes = R.drawable.offline;
			} 
			if(intent.hasExtra("Incoming")){
				notificationTitle = service.getString(R.string.NotificationTitleIncomingCall);
				
				vibrator &= service.globalData.vibrateEnabled;
				
				iconRes = R.drawable.incoming;
			} else {
				if(intent.hasExtra("Missed")){
					notificationTitle = service.getString(R.string.NotificationTitleMissedCall, service.globalData.missedCallCount);
					
					vibrator &= service.globalData.vibrateEnabled;
				} else if(intent.hasExtra("Unread") && unread > 0){
					notificationTitle = service.getString(R.string.NotificationTitleNewMessage, unread);
					
					vibrator &= service.globalData.vibrateEnabled;
				} else {
					notificationTitle = service.getString(R.string.app_name);
				}
				
				if(service.globalData.connectionState == ConnectionState.INCOMINGCALL){
					iconRes = R.drawable.incoming;
					vibrator &= service.globalData.vibrateEnabled;
				} else {
					if(unread > 0 && service.globalData.missedCallCount > 0){
						iconRes = R.drawable.message_missed;
						vibrator &= service.globalData.vibrateEnabled;
					} else if(service.globalData.missedCallCount > 0){
						iconRes = R.drawable.missed;
						vibrator &= service.globalData.vibrateEnabled;
					} else if(unread > 0){
						iconRes = R.drawable.message;
						vibrator &= service.globalData.vibrateEnabled;
					}
				}
			}
			
			if(service.globalData.connectionState == ConnectionState.OFFLINE ||service.globalData.connectionState == ConnectionState.LOGINNING || service.globalData.connectionState == ConnectionState.LOGINCANCEL){
				message = service.getString(R.string.StatusOffline);
			} else if(service.globalData.connectionState == ConnectionState.INCOMINGCALL){
				message = service.getString(R.string.NotificationMessageIncomingCall, CallRecord.getInstance().number);
			}else {
				message = service.getString(R.string.NotificationMessageGeneral, unread, service.globalData.missedCallCount);
			}
			service.showNotificationWithFlag(0, iconRes, notificationTitle, title, message, vibrator);
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.foreground")){
			Logger.info("INTERACTION", ""+service.globalData.connectionState);
			if(service.globalData.connectionState == ConnectionState.INCOMINGCALL&&!intent.hasExtra("incoming")){
				if(!CallRecord.getInstance().isShowing()){
					service.startIncomingCallActivity();
				}
			}
			
			if(service.globalData.pendingResume&&service.globalData.resumeEnabled&&!intent.hasExtra("reconnect")){
				service.noOperation();
			}
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.calllog")) {
			service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.message.send")){
			String text = bundle.getString("Message");
			String target = bundle.getString("To");
			Logger.info("INTERACTION", "Message "+text+", To "+target);
			new SendTextMsgThread(this, target ,text).start();
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.bind.mobile")){
			String MobieBind = bundle.getString("Mobile");
			Logger.info("INTERACTION","mobile:"+MobieBind);
			service.MobileBind(MobieBind);
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.notification")){
			ActivityManager.RunningAppProcessInfo running = service.globalData.getProcessInfo();
			ComponentName id = running != null?service.globalData.getComponentName(running):null;

			Intent intentnf = new Intent(Intent.ACTION_MAIN);
			intentnf.setClass(service, StartActivity.class);// StartActivity为当前程序的启动页面
			intentnf.addCategory(Intent.CATEGORY_LAUNCHER);
			intentnf.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intentnf);
			
			Intent notifications_response = new Intent("com.dorrorel.android.phonecall.msg.notification.response");
			notifications_response.putExtra("Name", id);
			service.sendStickyBroadcast(notifications_response);
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.modify.mobile")){
			String ModifybindNo = bundle.getString("Mobile");
			Logger.info("INTERACTION","mobile:"+ModifybindNo);
			service.Modifybindmobile(ModifybindNo);
		
		} else if (action.equals("com.dorrorel.android.phonecall.msg.delete.mobile")){
			service.Deletebindmobile();

		} else if (action.equals("com.dorrorel.android.phonecall.msg.file.send")){
			String filePath = intent.getStringExtra("Path");
			String contact = intent.getStringExtra("Contact");
			File nfile = new File(filePath);
			String fileName = nfile.getName();
			new FileSendThread(this ,contact ,filePath ,fileName).start();
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.file.reject.self")){
			service.FileReject();
			if(service.globalData.currentFileMessage!=null){
				MessageHelper.updateStatus(service, service.globalData.currentFileMessage.getId(), 0);
				service.globalData.currentFileMessage = null;
			}
			service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.message.refresh"));
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.file.cancel.self")){
			service.FileCancel(); 
			if(service.globalData.currentFileMessage!=null){
				MessageHelper.updateStatus(service, service.globalData.currentFileMessage.getId(), 0);
				service.globalData.currentFileMessage = null;
			}
			service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.message.refresh"));
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.file.continue.reply")){
			int i =intent.getIntExtra("Result", 0);
			service.FileContinue(i);
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.file.accept.self")){
			if(service.globalData.currentFileMessage!=null){
				String path = intent.getStringExtra("Path");
				service.startFileTransferActivity(service.FileGetRcvTel(), path, service.FileGetFileSize() , false);
				service.FileAgree(path);
				MessageHelper.updateContent(service,service.globalData.currentFileMessage.getId() , path);
			}
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.multicast.join")){
			String nnumber = intent.getStringExtra("Target");
			String pwd = intent.getStringExtra("Pwd");
			String number = intent.getStringExtra("Server");
			new MulticastDialThread(this, nnumber ,pwd).start();
			service.startMonitorActivityEmpty();
			
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.multicast.start")){
			String pwd = intent.getStringExtra("Pwd");
			String multicastStatement = intent.getStringExtra("Server");
			String tel = intent.getStringExtra("Introduce");
			String title = intent.getStringExtra("Title");
			new MasterLoginThread(this, title ,pwd ,tel ,multicastStatement).start();
			service.startMonitoredActivity();
			
		} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
				|| action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
			service.removeStickyBroadcast(intent);
			
			
			if (service.globalData.connectionState != ConnectionState.OFFLINE) {
				service.ReturnResult(22222, 2);

			}
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.monitor.control.closer")) {

			if (service.globalData.connectionState == ConnectionState.MONITORING) {
				Logger.info("INTERACTION", "request:closer!");
				service.ChangeControlState(1);
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.monitor.control.farther")) {

			if (service.globalData.connectionState == ConnectionState.MONITORING) {
				Logger.info("INTERACTION", "request:farther!");
				service.ChangeControlState(2);
			}

		} else if (action.equals("com.dorrorel.android.phonecall.msg.freemode.lower.bandwith")) {
		} else if (action.equals("com.dorrorel.android.phonecall.msg.monitor.query.control")) {
			service.QueryControlAbility();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.monitor.set.control.reply")) {
			
			
			int ability = intent.getIntExtra("Ability", 0);
			service.SetControlAbility(ability);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.reconnect")) {
			if (intent.hasExtra("now")) {
				service.mainHandler.post(service.fileTask);
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.region.update")) {
			service.mainHandler.post(service.loginTask);
			service.mainHandler.post(service.accountSyncTask);
			
		}else if (action.equals("com.dorrorel.android.phonecall.msg.wakeup")) {
			if(service.wakeLock == null){
				service.wakeLock = service.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.dorrorel.android");
			}
			service.wakeLock.acquire(60000L);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.update.contact")) {
			service.mainHandler.post(service.backgroundTask);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.update.contact.group")) {
			service.mainHandler.post(service.backgroundTask);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.update.calllog")) {
			service.mainHandler.post(service.reconnectTask);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.contact.import")) {
			Toast.makeText(service.getApplicationContext(), R.string.ToastContactImportBackground, Toast.LENGTH_SHORT).show();
			
			service.globalData.needImport = true;
			Properties props = PropertiesStore.loadZipProperties(service, "TV2TEL.props");
			props.setProperty("NeedImport", "true");
			PropertiesStore.saveZipProperties(service, props, "TV2TEL.props");
			if (service.globalData.contactsLoaded) {
				for (ContactEntry2 entry : service.globalData.phoneContacts) {
					if (!service.globalData.contactQueue.contains(entry)) {
						service.globalData.contactQueue.add(entry);
					}
				}
				service.mainHandler.post(service.serverPollTask);
			}
		} else if (action.equals("com.dorrorel.android.phonecall.msg.contact.import.finish")) {
			
			Toast.makeText(service.getApplicationContext(), R.string.ToastContactImportFinish, Toast.LENGTH_SHORT).show();
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.conference.chair")) {
			String transIP = intent.getStringExtra("TransIP");
			String password = intent.getStringExtra("Pwd");
			String introduce = intent.getStringExtra("Introduce");
			String time = intent.getStringExtra("Time");
			String title = intent.getStringExtra("Title");
			ConferenceManager.getInstance().start(title, password, time, introduce);
			new IpMasterLoginThread(this, transIP, title, password ,introduce).start();
			service.startConferenceChairActivity();
			service.globalData.connectionState = ConnectionState.CONFERENCE;
			
		}  else if (action.equals("com.dorrorel.android.phonecall.msg.conference.join")) {
			String password = intent.getStringExtra("Pwd");
			String number = intent.getStringExtra("Number");
			Logger.info("INTERACTION","conf num = "+number);
			new ConferenceDialThread(this, number, password).start();
			service.startConferenceJoinActivity();
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Monitor.test")){
			service.IofficeApplySpeak();
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.stopspeak")){
			service.IofficeCancelApplySpeak();
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.forbidspeak")){
			service.IofficeForbidSpeak();
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.allowspeak")){
			service.IofficeAllowSpeak();
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.kickout")){
			String vSirNum = intent.getStringExtra("VSirNum");
			service.IofficeKickout(vSirNum);
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.chairmanleave")){
	    	service.globalData.connectionState = ConnectionState.NORMAL;
	    	ConferenceManager.getInstance().stop();
			service.IofficeRelease();
			service.cancle();
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.joinerleave")){
	    	service.globalData.connectionState = ConnectionState.NORMAL;
			service.IofficeRelease();
			service.cancle();
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.closevideo")){
			service.IofficeRing(1);
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.openvideo")){
			service.IofficeRing(2);
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.hopespeak")){
			service.IofficeRing(0);
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.message.send")) {
			String ofiiceWaterMsg = bundle.getString("IofficeMessage");
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date nCurrentDate = new Date();
			String textContent = service.globalData.account.nickName + "说:  ("
					+ simpleDateFormat.format(nCurrentDate) + ")\n"
					+ "<the FontInfo>{\\rtf1\\ansi\\ansicpg936\\deff0\\deflang1033\\deflangfe2052{\\fonttbl{\\f0\\fswiss\\fcharset134 \\'cb\\'ce\\'cc\\'e5;}}\n"
					+ "{\\colortbl ;\\red0\\green0\\blue0;}\n"
					+ "\\viewkind4\\uc1\\pard\\cf1\\lang2052\\f0\\fs18 " + ofiiceWaterMsg + "\n" + "\\par }";
			new WordMessageThread(this ,ofiiceWaterMsg, textContent).start();
			
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.connect")){
			boolean office = bundle.getBoolean("office");
			int resolution = bundle.getInt("pda", 1);
			new ConnectThread(this ,office ,resolution).start();
			
		}else if (action.equals("com.dorrorel.android.phonecall.msg.Office.inviteothers")){
			String vSirNum = bundle.getString("VSirNum");
			new InviteSpeakThread(this ,vSirNum).start();
			
	    } else if (action.equals("com.dorrorel.android.phonecall.msg.Office.cancelothers")){
			String vSirNum = bundle.getString("VSirNum");
			new CancelInviteSpeakThread(this ,vSirNum).start();
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.Video.invite")) {

			String number;
			String pwd;
			String title;
			String introduce;
			String time;
			if(bundle.getBoolean("IsStart")){
				number = service.globalData.account.number;
				title = ConferenceManager.getInstance().getTitle();
				pwd = ConferenceManager.getInstance().getPassword();
				time = ConferenceManager.getInstance().getTime();
				introduce = ConferenceManager.getInstance().getIntroduce();
			}else{
				number = bundle.getString("Number");
				pwd = bundle.getString("Pwd");
				title = bundle.getString("Title");
				introduce = bundle.getString("Introduce");
				time = bundle.getString("Time");
			}
			ArrayList<String> mTelList = bundle.getStringArrayList("NumberList");// 接收组成员的集合
			String mConferenceSMS = "#invite#VIDEO#" + number + "#" + title + "#" + pwd + "#" + time + "#"+ introduce + "#";
			new SendTextMessagesThread(this ,mTelList ,mConferenceSMS).start();

		} else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.chair")) {
			String transIP = intent.getStringExtra("TransIP");
			String password = intent.getStringExtra("Pwd");
			String title = intent.getStringExtra("Title");
			String time = intent.getStringExtra("Time");
			String introduce = intent.getStringExtra("Intro");
			
			AudioMeetingManager.getInstance().start(title, password, time, introduce);
			
			new AudioMeetingLoginThread(this, title, password ,introduce ,transIP).start();
			service.startAudioMeetingChairActivity();
			service.globalData.connectionState = ConnectionState.AUDIOMEETING;
		
		}else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.join")) {
			String password = intent.getStringExtra("Pwd");
			String number = intent.getStringExtra("Number");
			new AudioMeetingDialThread(this, number, password).start();
			service.startAudioMeetingJoinActivity(number);// 进入音频会议
			
		}else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.connect")) {
			service.AudioMeetingConnect(service.globalData.account.number , service.globalData.account.nickName);
			
		}else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.chairman.selfleave")) {
			service.globalData.connectionState = ConnectionState.NORMAL;
			AudioMeetingManager.getInstance().stop();
			service.AudioMeetingRelease();
			service.cancle();
			
		}else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.joiner.selfleave")) {
			service.globalData.connectionState = ConnectionState.NORMAL;
			service.AudioMeetingRelease();
			service.cancle();
			
		}else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.forbidspeak")) {
			service.AudioMeetingForbidAllSpeak();
			
		}else if(action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.allowspeak")){
			service.AudioMeetingCancelForbidAllSpeak();
			
		}else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.kickout")) {
			String vSirNum = intent.getStringExtra("VSirNum");
			Logger.info("INTERACTION","VSirNum"+vSirNum);
			service.AudioMeetingKickout(vSirNum);
			
		}else if(action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.forbidsomeonespeak")){
			String vSirNum = intent.getStringExtra("VSirNum");
			service.AudioMeetingForbidOneSpeak(vSirNum);
			
		} else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.allowsomeonespeak")) {
			String vSirNum = intent.getStringExtra("VSirNum");
			service.AudioMeetingCancelForbidOneSpeak(vSirNum);
			
		}else if (action.equals("com.dorrorel.android.phonecall.msg.audiomeeting.send")) {
			String msg = bundle.getString("AudioMeetingMessage");
			Logger.info("INTERACTION","AudioMeetingMessage:"+msg);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date nCurrentDate = new Date();
			String textContent = service.globalData.account.nickName + "说:  ("
					+ simpleDateFormat.format(nCurrentDate) + ")\n" + msg;
			new AudioMeetingWordMsgThread(this ,msg ,textContent).start();
		}
		
		else if (action.equals("com.dorrorel.android.phonecall.msg.Audio.invite")) {

			
			String number;
			String pwd;
			String title;
			String introduce;
			String time;
			
			if(bundle.getBoolean("IsStart")){
				number = service.globalData.account.number;
				title = AudioMeetingManager.getInstance().getTitle();
				pwd = AudioMeetingManager.getInstance().getPassword();
				time = AudioMeetingManager.getInstance().getTime();
				introduce = AudioMeetingManager.getInstance().getIntroduce();
			}else{
				number = bundle.getString("Number");
				pwd = bundle.getString("Pwd");
				title = bundle.getString("Title");
				introduce = bundle.getString("Introduce");
				time = bundle.getString("Time");
			}
			ArrayList<String> mTelList = bundle.getStringArrayList("NumberList");// 接收组成员的集合
			String mConferenceSMS = "#invite#AUDIO#" + number + "#" + title + "#" + pwd + "#" + time + "#"+ introduce + "#";
			new SendTextMessagesToAllThread(this ,mTelList ,mConferenceSMS).start();

		} else if (action.equals("com.dorrorel.android.phonecall.msg.bind.account")) {
			String account = bundle.getString("Account");
			int accountType = bundle.getInt("Type");
			Logger.info("INTERACTION","bind account:"+account);
			Logger.info("INTERACTION","bind type:"+accountType);
			service.AccountBind(account,accountType);
		} else if (action.equals("com.dorrorel.android.phonecall.msg.query.account")) {
			service.QueryBindAccount();
		}  else if (action.equals("com.dorrorel.android.phonecall.msg.modify.account")) {
			String oldAccount = bundle.getString("oldAccount");
			String newAccount = bundle.getString("newAccount");
			int accountType = bundle.getInt("Type");
			Logger.info("INTERACTION","bind oldAccount:"+oldAccount);
			Logger.info("INTERACTION","bind newAccount:"+newAccount);
			Logger.info("INTERACTION","bind accounttype:"+accountType);
			service.ModifyBindAccount(oldAccount,newAccount,accountType);
		}  else if (action.equals("com.dorrorel.android.phonecall.msg.delete.account")) {
			String account = bundle.getString("Account");
			int accountType = bundle.getInt("Type");
			service.DeleteBindAccount( account,accountType);
		} 
		
	}

}
