/*
 * Handles one native callback, given as a result code plus a sub-code, by switching on resultCode
 * and, in most branches, acting only when subCode has the value that branch expects. Its effects
 * are Android broadcasts (plain or sticky, with the code in a "result" extra in many branches),
 * changes to the shared service.globalData such as connectionState, login and capability flags,
 * and calls back into InteractionService's native wrappers, mainHandler tasks and activities. The
 * login, disconnect and forced-offline branches also release service.pendingLogin, interrupt
 * service.worker or start a session-release thread. Within a branch, state is usually changed
 * before the broadcast, so receivers read the new state when they handle the intent.
 */
package com.dorrorel.android;

import android.app.ActivityManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.task.TaskStatus;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.MessageRecord2;
import com.dorrorel.android.util.MessageType;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

//JNI回调函数 
class CallbackRunnable3 implements Runnable {
	/**
	 * Chooses the switch branch in run. Branches that share several codes test it again inside to
	 * tell success from failure, and many copy it into the outgoing extras so receivers can do the
	 * same.
	 */
	int resultCode;	//处理结果
	/**
	 * Guard value checked by most branches: 20 for the Office codes, 21 for the audio-meeting
	 * codes, 7 for file transfer, 8 for calls and 9 for monitoring. A branch whose expected
	 * sub-code does not match falls to its break and sends nothing.
	 */
	int subCode;	//消息类型
	/**
	 * Holds all shared state (globalData, pendingLogin, worker, mainHandler) and sends every
	 * broadcast. The session-release threads and toast runnables started below are given this
	 * runnable, not the service.
	 */
	final InteractionService service;
	
	/**
	 * Only stores the codes; nothing is read or sent until run executes.
	 */
	CallbackRunnable3(InteractionService service, int resultCode, int subCode) {
		this.service = service;
		this.resultCode = resultCode;
		this.subCode = subCode;
	}
	
	@Override
	public void run() {
		// Logged before any guard, so callbacks that end up ignored still leave a trace.
		Logger.info("INTERACTION", String.format("CallbackRunnable(%d, %d)", resultCode, subCode));
		// A new intent and bundle per run. Some branches fill the bundle and attach it with
		// putExtras just before sending; others put extras on the intent directly.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (resultCode) {
		// Codes 100 to 128 form the Office group: each acts only when subCode is 20 and maps to a
		// single Office broadcast action, with no extras unless the branch first reads data from
		// the service.
		case 100:
			if (subCode == 20)
			{
				//主持人邀请某人进入Office
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.add.people");
				service.sendBroadcast(intent);				
			}
			break;
		case 101:
			if (subCode == 20)
			{
				//主持人踢走某人
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.joinerisleave");
				service.sendBroadcast(intent);				
			}
			break;
		case 102:
			if (subCode == 20)
			{
				// 本人在在缓冲的时候被主持人踢走
				service.globalData.connectionState = ConnectionState.NORMAL;
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.kickedself");
				service.sendBroadcast(intent);
			}
			break;
		case 103:
			if (subCode == 20)
			{
				//铃声通知坐席去与客服接通（主持人是否在线）
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.ring");
				service.sendBroadcast(intent);				
			}			
			break;
		case 104:
			if (subCode == 20)
			{
				//主持人将某人禁声
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.forbid.speak");
				service.sendBroadcast(intent);				
			}			
			break;
		case 105:
			if (subCode == 20)
			{
				//主持人将某人解除禁声
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.allow.speak");
				service.sendBroadcast(intent);				
			}			
			break;
		case 106:
			if (subCode == 20)
			{
				//主持人请某人发言
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.startspeak");
				// Sent sticky, unlike most Office notices, so a receiver that registers after the
				// event still gets the last startspeak intent.
				service.sendStickyBroadcast(intent);				
			}			
			break;
		case 107:
			if (subCode == 20)
			{
				//主持人解除某人发言
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.stop.speak");
				service.sendBroadcast(intent);				
			}			
			break;
		case 108:
			if (subCode == 20)
			{
				//通知主持人离开，服务器关闭Office（其后NORMAL）
				service.globalData.connectionState = ConnectionState.NORMAL;
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.chairmanisleave");
				service.sendBroadcast(intent);
			}
			break;
		case 109:
			if (subCode == 20)
			{
				//主持人不在线，通知通信结束（其后NORMAL）
				service.globalData.connectionState = ConnectionState.NORMAL;
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.chairman.nologin");
				service.sendBroadcast(intent);
			}
			break;
		case 110:
			if (subCode == 20)
			{
				//密码错误，服务器关闭Office
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.password.wrong");
				service.sendBroadcast(intent);
			}
			break;
		case 111:
			if (subCode == 20)
			{
				//通知本人切换为主讲人
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.selfspeak");
				// Sticky for the same reason as startspeak: a screen opened later can still pick
				// up the switch to speaker.
				service.sendStickyBroadcast(intent);
			}
			break;
		case 112:
			if (subCode == 20)
			{
				//通知本人允许发言
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.chairman.allowspeak");
				service.sendBroadcast(intent);
			}
			break;
		case 113:
			if (subCode == 20)
			{
				//通知本人切换回普通人
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.self.stopspeak");
				service.sendBroadcast(intent);
			}
			break;
		case 114:
			if (subCode == 20)
			{
				//主持人禁止发言
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.chairman.stopspeak");
				service.sendBroadcast(intent);
			}
			break;
		case 115:
			if (subCode == 20)
			{
				// Like the other Office notices, this carries no extras; receivers must ask the
				// service for details.
				intent.setAction("com.dorrorel.android.phonecall.msg.Office.kickedother");
				service.sendBroadcast(intent);
			}
			break;
		
	    case 116:
	    	if (subCode == 20)
	    	{
		    	intent.setAction("com.dorrorel.android.phonecall.msg.Office.notice.closevideo");
		    	service.sendBroadcast(intent);
	    	}
	    	break;	
	    	    
	    case 117:
	    	if (subCode == 20)
	    	{    		
		    	intent.setAction("com.dorrorel.android.phonecall.msg.Office.notice.openvideo");
		    	service.sendBroadcast(intent);
	    	}
	    	break;
	    	
	    case 118:
	    	if (subCode == 20)
	    	{
	    		// The array is read by position: sender number, nickname, text and flag go into
	    		// the four extras in that order. Fewer than four elements would throw
	    		// ArrayIndexOutOfBoundsException before anything is sent.
	    		String Info[] = service.IofficeGetWordMsg();
	    		intent.setAction("com.dorrorel.android.phonecall.msg.Office.message.rec");
	    		intent.putExtra("OtherNum", Info[0]);
	    		intent.putExtra("Nick", Info[1]);
	    		intent.putExtra("Message", Info[2]);
	    		intent.putExtra("Flag", Info[3]);
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    	
	    case 119:
	    	if(subCode == 20)
	    	{
	    		Logger.info("INTERACTION","monitor.........");
	    		// Two ints are read by position into Resolution and Resolution2. The broadcast is
	    		// sticky so a video view created later still gets the latest values.
	    		int PicMsg[] = service.IofficeGetSpeakerResolution();
	    		intent.setAction("com.dorrorel.android.phonecall.msg.Office.resolution");
	    		intent.putExtra("Resolution", PicMsg[0]);
	    		intent.putExtra("Resolution2", PicMsg[1]);
	    		service.sendStickyBroadcast(intent);
	    	}
	    	break;
	    	
    	case 120:
    		if(subCode == 20)
    		{
    			intent.setAction("com.dorrorel.android.phonecall.msg.Office.inviteself");
    			service.sendBroadcast(intent);
    		}
    		break;
    		
    	case 121:
    		if(subCode == 20)
    		{
    			intent.setAction("com.dorrorel.android.phonecall.msg.Office.cancelself");
    			service.sendBroadcast(intent);
    		}
    		break;
    		
    	case 122:
    		if(subCode == 20)
    		{
    			Logger.info("INTERACTION", "OFFICE_INVITE_OTHER");
    			
    			intent.setAction("com.dorrorel.android.phonecall.msg.Office.inviteother");
    			service.sendBroadcast(intent);
    		}
    		break;
    		
    	case 123:
    		if(subCode == 20)
    		{
    			intent.setAction("com.dorrorel.android.phonecall.msg.Office.cancelother");
    			service.sendBroadcast(intent);
    		}
    		break;
    	case 124:
    		if(subCode == 20)
    		{
    			// The whole array is passed on as the "Info" extra; receivers decide how to read
    			// its elements.
    			String roomInfo[] = service.IofficeGetKtvInfo();
    			intent.setAction("com.dorrorel.android.phonecall.msg.Office.roominfo");
    			intent.putExtra("Info", roomInfo);
    			service.sendBroadcast(intent);
    		}
    		break;
    	case 127:
    		// This print runs before the subCode check, so it appears for every 127 callback, even
    		// ignored ones.
    		System.out.println("NativeMessage.OFFICE_NUMBER_FULL");
    		if(subCode == 20)
    		{
    			intent.setAction("com.dorrorel.android.phonecall.msg.Office.number.full");
    			service.sendBroadcast(intent);
    		}
    		break;
    	case 128:
    		if(subCode == 20)
    		{
    			intent.setAction("com.dorrorel.android.phonecall.msg.Office.leaveinvite");
    			service.sendBroadcast(intent);
    		}
    		break;
    			
	    // Codes 200 to 215 form the audio-meeting group: each acts only when subCode is 21 and
	    // maps to one audiomeeting broadcast action.
	    case 200:
	    	if(subCode == 21)
	    	{
	    		//本人被踢
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.notice.kickself");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
    	case 201:
	    	if(subCode == 21)
	    	{
	    		//他人被踢
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.notice.kickother");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 202:
	    	if(subCode == 21)
	    	{//禁声
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.isforbid");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    	
	    case 203:
	    	if(subCode == 21)
	    	{//解除静音
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.isallow");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 204:
	    	if(subCode == 21)
	    	{//主持人禁止某人发言
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.forbid.someonespeak");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 205:
	    	if(subCode == 21)
	    	{//主持人解除某人禁声
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.allow.someonespeak");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 206:
	    	if(subCode == 21)
	    	{//主持人离开关闭Audio Meeting
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.chairmanleave");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 207:
	    	if(subCode == 21)
	    	{//主持人不在线关闭Audio Meeting
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.chairman.nologins");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 208:
	    	if(subCode == 21)
	    	{//密码错误关闭Audio Meeting
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.password.wrong");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 209:
	    	if(subCode == 21)
	    	{//某人进入AUDIO MEETING
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.someone.add");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 210:
	    	if(subCode == 21)
	    	{//某人离开AUDIO MEETING
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.someone.leave");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 211:
	    	if(subCode == 21)
	    	{
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.forbid.selfspeak");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 212:
	    	if(subCode == 21)
	    	{
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.allow.selfspeak");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 213:
	    	if(subCode == 21)
	    	{
	    		Logger.info("INTERACTION", "audiomeeting before......");
	    		// The log line below reads elements 0 to 2, so the array needs at least three
	    		// entries; the full array is then passed on as "AudioMeetingInfo".
	    		String AudioMeetingInfo[] = service.AudioMeetingGetInfo();
	    		Logger.info("INTERACTION", "audiomeeting after......");
	    		Logger.info("INTERACTION", "audiomeeting......" + AudioMeetingInfo[0] +" " + AudioMeetingInfo[1] +" " + AudioMeetingInfo[2]);
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.roominfo.ready");
	    		intent.putExtra("AudioMeetingInfo", AudioMeetingInfo);
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 214:
	    	if(subCode == 21)
	    	{
	    		// Same four-field order as the Office message case (number, nick, text, flag), so
	    		// one receiver layout can serve both.
	    		String Msg[] = service.AudioMeetingGetWordMsg();
	    		Logger.info("INTERACTION","AudioMeetingMsg:1" + Msg[0] + "2 " + Msg[1] + "3 " + Msg[2] + "4 " + Msg[3]);
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.rec");
	    		intent.putExtra("OtherNum", Msg[0]);
	    		intent.putExtra("Nick", Msg[1]);
	    		intent.putExtra("Message", Msg[2]);
	    		intent.putExtra("Flag", Msg[3]);
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    case 215:
	    	if(subCode == 21)
	    	{
	    		intent.setAction("com.dorrorel.android.phonecall.msg.audiomeeting.number.full");
	    		service.sendBroadcast(intent);
	    	}
	    	break;
	    // 503 and 504 share the registration reply, told apart by the "result" extra; only 503
	    // also carries the registered number from getRegNum under "Tv2tel".
	    case 503:
	    case 504:
			if(subCode == 14)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.register.reply");
				bundle.putInt("result", resultCode);
				if(resultCode == 503)
				{
					bundle.putString("Tv2tel", service.getRegNum());
				}
				intent.putExtras(bundle);				
				service.sendBroadcast(intent);
			}
			break;
		// Ringtone, vibration, the account query broadcast and UpdateCapability run for every 506,
		// whatever the sub-code or state. The branches below only choose which end action, if any,
		// to send.
		case 506:
		{
			service.stopRingtone();
			service.stopVibrator();
			service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.account.query"));
			service.UpdateCapability();
			// Sub-code 20 matters here only while a multicast monitor is active; IsMultiMonitor(0)
			// is called alongside the Monitor.end action.
			if (subCode == 20 && service.globalData.connectionState == ConnectionState.MULTICAST)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.Monitor.end");
				service.IsMultiMonitor(0);
			}
			else if (subCode == 8 && (service.globalData.connectionState == ConnectionState.CALLING ||
					service.globalData.connectionState == ConnectionState.DIALING ||
					service.globalData.connectionState == ConnectionState.DIALWAITING ||
					service.globalData.connectionState == ConnectionState.INCOMINGCALL))
			{
				// Removes callLogTask (also removed by 518) and contactImportTask, the 30-second
				// delayed task posted by 518 and 11012, so neither fires after the call has ended.
				if (service.globalData.connectionState == ConnectionState.DIALING ||
					service.globalData.connectionState == ConnectionState.DIALWAITING)
				{
					//cleanup
					service.mainHandler.removeCallbacks(service.callLogTask);
					service.mainHandler.removeCallbacks(service.contactImportTask);
				}
				else if (service.globalData.connectionState == ConnectionState.INCOMINGCALL)
				{
					// Only an unanswered incoming call can add the Missed flag; outgoing and
					// connected calls end without it.
					CallRecord callRecord = CallRecord.getInstance();
					if (callRecord.missed)
						intent.putExtra("Missed", true);
				}
				intent.setAction("com.dorrorel.android.phonecall.msg.talk.end");
			}
			else if ((subCode == 9 || 
					service.globalData.connectionState == ConnectionState.MONITORING || 
					service.globalData.connectionState == ConnectionState.MONITORED ||
					service.globalData.connectionState == ConnectionState.MONITORPREPARE ))
			{
				// While a monitor session is still being set up, the end is reported as a reply
				// carrying result 506, not as Monitor.end.
				if (service.globalData.connectionState == ConnectionState.MONITORPREPARE)
				{
					intent.setAction("com.dorrorel.android.phonecall.msg.Monitor.reply");
					bundle.putInt("result", resultCode);
					intent.putExtras(bundle);
					
				}
				else
				{
					intent.setAction("com.dorrorel.android.phonecall.msg.Monitor.end");
				}
			}
			else
			{
				// No matching sub-code and state: the state is left unchanged, and the only thing
				// sent is the account query broadcast above.
				break;
			}
			// Shared ending for the three branches: the state goes back to NORMAL before receivers
			// get the end intent with the result.
			service.globalData.connectionState = ConnectionState.NORMAL;//状态改为NORMAL
			bundle.putInt("result", resultCode);
			intent.putExtras(bundle);
			service.sendBroadcast(intent);
			break;
		}
		// One branch for login-related codes. Sub-codes other than 1 and 5 take the busy,
		// disconnect and registration paths first; sub-codes 1 and 5 reach the login reply at the
		// end, where 50014 is treated as success.
		case 507:
		case 514:
		case 557:
		case 558:
		case 33333:
		case 50014:
		{
			if (subCode != 1 && subCode != 5)
			{
				// 507 with sub-code 8 while dialing or preparing a monitor session: the call or
				// monitor attempt is torn down here and the branch ends.
				if (resultCode == 507 && subCode == 8 &&
						(service.globalData.connectionState == ConnectionState.DIALING ||
						 service.globalData.connectionState == ConnectionState.DIALWAITING ||
						 service.globalData.connectionState == ConnectionState.MONITORPREPARE))
				{
					Logger.info("INTERACTION", "507busy!");
					service.stopRingtone();
					service.stopVibrator();
					//cleanup
					service.mainHandler.removeCallbacks(service.callLogTask);
					service.mainHandler.removeCallbacks(service.contactImportTask);
					
					if (service.globalData.connectionState == ConnectionState.DIALING ||
						service.globalData.connectionState == ConnectionState.DIALWAITING)
					{
						intent.setAction("com.dorrorel.android.phonecall.msg.dial.reply");
						bundle.putInt("result", resultCode);
					}
					else if (service.globalData.connectionState == ConnectionState.MONITORPREPARE)
					{
						// The monitor path reports 11035 in place of 507, the same value the 11035
						// case sends, so monitor screens see a single code for this outcome.
						intent.setAction("com.dorrorel.android.phonecall.msg.Monitor.reply");
						bundle.putInt("result", 11035);
					}
					intent.putExtras(bundle);
					// Sticky, so a dial or monitor screen that registers after this reply still
					// sees the outcome.
					service.sendStickyBroadcast(intent);
					
					// The state is set to NORMAL, then the call record is ended, saved and
					// stopped, and the call timer is ended and stopped before the reconnect task
					// is queued.
					CallRecord callRecord = CallRecord.getInstance();
					service.globalData.connectionState = ConnectionState.NORMAL;
					callRecord.markEnded();
					callRecord.saveRecord(service);
					callRecord.stop();
					
					CallTimer callTimer = CallTimer.getInstance();
					callTimer.markEnded();
					callTimer.stop();
					
					service.mainHandler.post(service.reconnectTask);
					break;
				}
				
			    // Sub-code 2 with 33333: the connection was lost after login. A register thread is
			    // started only when getNetworkType does not report -1; its label holds the first
			    // line fetched by PhoneUtils.fetchFirstLine.
			    if (resultCode == 33333 && subCode == 2)
			    { 
			    	if (service.globalData.getNetworkType() != -1)
			    	{
			    		service.startRegisterThread("login_error_code:33333, ip=" + 
			    				PhoneUtils.fetchFirstLine("http://www.videocall.example/ClientSearch/GetIp.aspx"));
			    	}
			    	
			    	// If login was cancelled and the worker thread is still running, interrupting
			    	// it is the whole response; no notification or reconnect follows.
			    	if (service.globalData.connectionState == ConnectionState.LOGINCANCEL && 
			    			service.worker != null && 
			    			service.worker.isAlive())
			    	{
			    		service.worker.interrupt();
			    		break;
			    	}
			    	else
			    	{
			    		service.showNotificationSimple(0, R.drawable.offline,
							service.getString(R.string.NotificationTitleDisconnected),
							service.getString(R.string.NotificationTitleDisconnected),
							service.getString(R.string.NotificationMessageDisconnected));
			    		
				    	// we have been disconnected
						Thread thread = new SessionReleaseWorkerThread(this);
						thread.start();
						
						// With no stored account number there is nothing to reconnect with, so the
						// loss is reported as a failed login reply and the pending login is
						// dropped.
						if (service.globalData.account == null || service.globalData.account == AccountInfo.EMPTY || service.globalData.account.number == null 
								|| service.globalData.account.number.length() <= 0)
						{
							intent.setAction("com.dorrorel.android.phonecall.msg.login.reply");
							bundle.putInt("result", resultCode);
							intent.putExtras(bundle);
							service.sendBroadcast(intent);
							//响应后释放pendingLogin对象
							service.pendingLogin.release();
							service.pendingLogin = null;
							break;
						}
						else
						{
							// Removing fileTask before posting it again leaves only one copy
							// queued, 5000 ms out, however many disconnect callbacks arrive.
							service.mainHandler.removeCallbacks(service.fileTask);
							service.mainHandler.postDelayed(service.fileTask, 5000L);
							service.globalData.reconnecting = true;
							service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.check.network"));
			            	// Foreground is recomputed from the process importance at this moment;
			            	// noOperation is called only if the app is in front and was logged in.
			            	service.globalData.foreground = service.globalData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? true : false;
							if (service.globalData.foreground && service.globalData.loggedIn)
		                	{
								service.noOperation();
		                	}
							break;	
						}
			    	}
				}
				
				// Sub-code 14 with 33333 is a registration failure: the same diagnostic thread is
				// started, then register.reply is sent with the code.
				if (resultCode == 33333 && subCode == 14)
				{
					if (service.globalData.getNetworkType() != -1)
			    	{
			    		service.startRegisterThread("reg_error_code:33333, ip=" + 
			    				PhoneUtils.fetchFirstLine("http://www.videocall.example/ClientSearch/GetIp.aspx"));
			    	}
					
					intent.setAction("com.dorrorel.android.phonecall.msg.register.reply");
					bundle.putInt("result", resultCode);
					intent.putExtras(bundle);				
					service.sendBroadcast(intent);
				}
				// Any other sub-code outside 1 and 5 stops here with no effect.
				break;
			}
			
			//disconnect, if not already disconnected
	    	if (service.pendingLogin == null)
	    	{
	    		if (service.worker != null && service.worker.isAlive())
		    	{
		    		service.worker.interrupt();
		    	}
	    		break;
	    	}
	    	
	    	// A login result that arrives when the state is no longer LOGINNING is dropped: the
	    	// pending login is released, the state becomes OFFLINE and the worker is interrupted,
	    	// and no reply is broadcast.
	    	if (service.globalData.connectionState != ConnectionState.LOGINNING)
	    	{
	    		if (service.pendingLogin != null)
	    		{
	    			service.pendingLogin.release();
	    			service.pendingLogin = null;
	    		}
	    		
	    		service.globalData.connectionState = ConnectionState.OFFLINE;
	    		if (service.worker != null && service.worker.isAlive())
	    		{
	    			service.worker.interrupt();
	    		}
	    		break;
	    	}
	    	
	    	// 33333 during login follows the same steps as the sub-code 2 path above, except that
	    	// it uses SessionReleaseThread for the teardown.
	    	if (resultCode == 33333)
	    	{
	    		if (service.globalData.getNetworkType() != -1)
		    	{
		    		service.startRegisterThread("login_error_code:33333, ip=" + 
		    				PhoneUtils.fetchFirstLine("http://www.videocall.example/ClientSearch/GetIp.aspx"));
		    	}
	    		
	    		if (service.globalData.connectionState == ConnectionState.LOGINCANCEL && 
		    			service.worker != null && 
		    			service.worker.isAlive())
		    	{
		    		service.worker.interrupt();
		    		break;
		    	}
		    	else
		    	{
		    		service.showNotificationSimple(0, R.drawable.offline,
    					service.getString(R.string.NotificationTitleDisconnected),
    					service.getString(R.string.NotificationTitleDisconnected),
    					service.getString(R.string.NotificationMessageDisconnected));
		    		
			    	// we have been disconnected
					Thread thread = new SessionReleaseThread(this);
					thread.start();
					
					if (service.globalData.account == null || service.globalData.account == AccountInfo.EMPTY || service.globalData.account.number == null 
							|| service.globalData.account.number.length() <= 0)
					{
						intent.setAction("com.dorrorel.android.phonecall.msg.login.reply");
						bundle.putInt("result", resultCode);
						intent.putExtras(bundle);
						service.sendBroadcast(intent);
						//响应后释放pendingLogin对象
						service.pendingLogin.release();
						service.pendingLogin = null;
						break;
					}
					else
					{
						service.mainHandler.removeCallbacks(service.fileTask);
						service.mainHandler.postDelayed(service.fileTask, 5000L);
						service.globalData.reconnecting = true;
						service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.check.network"));
		            	service.globalData.foreground = service.globalData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? true : false;
						if (service.globalData.foreground && service.globalData.loggedIn)
	                	{
							service.noOperation();
	                	}
						break;	
					}
		    	}
	    	}
	    	
	    	// logged in successfully
	    	if (resultCode == 50014)
	    	{
	    		// Session flags are set for a fresh connection: logged in, not logged out, not
	    		// reconnecting, and no status query in progress.
	    		service.globalData.loggedIn = true;
	    		service.globalData.loggedOut = false;
	    		service.globalData.reconnecting = false;
	    		service.globalData.statusBusy = false;
	    		
	    		// Each clear bit in the capability mask turns on one disabled flag; set bits leave
	    		// flags as they were, so nothing is re-enabled here. For example, 0x0B (bits 0x01,
	    		// 0x02, 0x08) disables video transfer, record monitor, forward call, record AV and
	    		// cpf.
	    		int nCapability = service.GetCapability();
				Logger.info("INTERACTION", "capability=" + nCapability);
				if ( 0 == (nCapability & 0x01))
				{
					service.globalData.audioDisabled = true;
				}
				if (0 == (nCapability & 0x02))
				{
					service.globalData.videoDisabled = true;
				}
				if (0 == (nCapability & 0x04))
				{
					service.globalData.videoTransferDisabled = true;
				}
				if (0 == (nCapability & 0x08))
				{
					service.globalData.fileTransferDisabled = true;
				}
				if (0 == (nCapability & 0x10))
				{
					service.globalData.recordMonitorDisabled = true;
				}
				if (0 == (nCapability & 0x20))
				{
					service.globalData.forwardCallDisabled = true;
				}
				if (0 == (nCapability & 0x40))
				{
					service.globalData.recordAvDisabled = true;
				}
				if (0 == (nCapability & 0x80))
				{
					service.globalData.cpfDisabled = true;
				}
				// Free mode is on when FetchAttribute returns 0, and showReminder is told at once.
				service.globalData.freeMode = (0 == service.FetchAttribute()) ? true : false;
				service.showReminder(service.globalData.freeMode);
				
	    		// Loaded here, changed by the free-mode and IMEI steps below, and saved once after
	    		// those steps.
	    		Properties properties = PropertiesStore.loadZipProperties(service, "TV2TEL.props");
	    		
	    		//change state to normal
	    		service.globalData.connectionState = ConnectionState.NORMAL;
	    		service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.check.network"));
	    		
	            // EMPTY is a shared sentinel, so a new AccountInfo is created rather than filling
	            // in the sentinel; its credentials then come from the pending login.
	            if (service.globalData.account == null || service.globalData.account == AccountInfo.EMPTY)
	            {
	            	service.globalData.account = new AccountInfo();
	            }
	            service.globalData.account.number = service.pendingLogin.userId;
	            service.globalData.account.password = service.pendingLogin.password;
	            service.globalData.account.network = service.pendingLogin.network;
	            String mobile = service.pendingLogin.mobile;
	            
	            Jni jni = new Jni();
	            Logger.info("INTERACTION", "mobile=" + mobile);
	            // With auto network on, the detected mode overrides the chosen network: mode 1
	            // gives 3, mode 2 gives 2, modes 3 and 4 give 1 and also set dimension 0; any
	            // other mode keeps the pending login's value.
	            if (service.globalData.autoNetwork)
	            {
	            	int result = service.globalData.getNetworkMode();
	            	if (1 == result)
	            	{
	            		service.globalData.account.network = 3;
	            	}
	            	else if (2 == result)
	            	{
	            		service.globalData.account.network = 2;
	            	}
	            	else if (3 == result)
	            	{
	            		service.globalData.account.network = 1;
	            	}
	            	else if (4 == result)
	            	{
	            		service.globalData.account.network = 1;
	            	}
	            	
	            	if (3 == result 
	            			|| 4 == result)
	            	{
	            		service.globalData.dimension = 0;
	            	}
	            	
	            }
	            
	            // The bandwidth level starts equal to the network value, and free mode then caps
	            // both at 1. For example, mode 1 gives network 3; in free mode this becomes
	            // network 1, level 1, "Network"=1 in the properties and a lower-bandwidth
	            // broadcast.
	            service.globalData.bandwidthLevel = service.globalData.account.network;
	            if (service.globalData.account.network >= 2 && service.globalData.freeMode)
	            {
	            	service.globalData.account.network = 1;
            		if (service.globalData.bandwidthLevel >= 2)
            		{
            			service.globalData.bandwidthLevel = 1;
            		}
	            	properties.setProperty("Network", Integer.toString(1));
	            	service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.freemode.lower.bandwith"));
	            }
	            
	            //帧尺寸
	            if (service.globalData.dimension > 1 && service.globalData.freeMode)
				{							
					service.globalData.dimension = 1;
					properties.setProperty("Dimension", "Clear");
					jni.SetMode(service.globalData.dimension);
					service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.freemode.lower.bandwith"));
				}
	            
	            //根据网络设置带宽
	            jni.SetBind(PendingLogin.BANDWIDTHS[service.globalData.bandwidthLevel]);
	            
	            // The native contact, talk watch and transfer objects are created before the
	            // client info is read, and the login token is copied while pendingLogin is still
	            // held.
	            service.CreateContact();
	            service.globalData.account.loginToken = service.pendingLogin.token;
	            service.CreateTalkWatch(true, false);
	            service.CreateTransfer();
	            MessageHelper.resetFailedAttachments(service, service.globalData.account.number);
	            // The client info is read by position: nickname, signature, address, email, mobile
	            // and TV number. Null entries become empty strings, except a missing TV number,
	            // which falls back to the login number.
	            String aszWord[] = service.GetClientInfo();
	            service.globalData.account.nickName = (null != aszWord[0]) ? aszWord[0] : "";
	            service.globalData.account.signature = (null != aszWord[1]) ? aszWord[1] : "";
	            service.globalData.account.address = (null != aszWord[2]) ? aszWord[2] : "";
	            service.globalData.account.email = (null != aszWord[3]) ? aszWord[3] : "";
	            service.globalData.account.mobile = (null != aszWord[4]) ? aszWord[4] : "";
	            service.globalData.account.tvNumber = (null != aszWord[5]) ? aszWord[5] : service.globalData.account.number;
	            // CreateTextMsg needs the TV number resolved just above, so it must run after it.
	            service.CreateTextMsg(service.globalData.account.tvNumber);
	            // The offline server list is cleared, then refilled from the fetched addresses; if
	            // the fetch returns null, the list stays empty.
	            service.clearOflServer();
	            String[] Http_Ip = PhoneUtils.fetchIpAddresses("http://www.videocall.example/serverip.txt", "Messenge");
	            if (null != Http_Ip)
	            {
	                for (String IP : Http_Ip)
	                {
	                	service.addOflServer(IP);
	                }
	                
	            }
	            service.globalData.loginIp = service.GetLoginIp();
	            Log.i("INTERACTION", "LoginIp:"+ service.globalData.loginIp);
	            // The stored suffix is compared with the last six characters of the device id, or
	            // with "default" when the id is null or shorter than six. For example,
	            // "123456789012345" gives "012345"; a mismatch clears defaultPassword and
	            // isPrompt.
	            String IMEI = PhoneUtils.getDeviceId2(service);
	            if (!service.globalData.skipImeiCheck)
	            {
	            	String suffix;
	            	if (IMEI != null && IMEI.length() >= 6)
	            	{
	            		suffix = IMEI.substring(IMEI.length() - 6);
	            	}
	            	else
	            	{
	            		suffix = "default";
	            	}
	                if (!service.globalData.imeiSuffix.equals(suffix))
	                {
	                	service.globalData.defaultPassword = false;
	                	service.globalData.isPrompt = false;
	                	Logger.info("isPrompt IMEI", service.globalData.isPrompt + service.globalData.imeiSuffix + " " + IMEI);
	                }     
	            }

	            // Both flags and any free-mode changes are written back in one save.
	            properties.setProperty("DefaultPassword", String.valueOf(service.globalData.defaultPassword));
	            properties.setProperty("isPrompt", String.valueOf(service.globalData.isPrompt));
	            PropertiesStore.saveZipProperties(service, properties, "TV2TEL.props");


	            // Binding uses the mobile given at login if present, otherwise the profile mobile
	            // of a registered login if it is a valid local number; failing both, registration
	            // is cleared and the bound accounts are queried.
	            if (mobile != null)
	            {
	            	service.AccountBind(mobile, 2);
	            }
	            else if (service.pendingLogin.registered && PhoneUtils.isValidLocalNumber(service.globalData.account.mobile))
	            {		    	
	            	service.AccountBind(service.globalData.account.mobile, 2);
	            }
	            else
	            {		    	
	            	service.pendingLogin.registered = false;
	            	service.QueryBindAccount();
	            }
	            
	            Logger.info("INTERACTION", "ContactTask runnable post");
	            // Both tasks are posted, not run, so they execute after this callback returns.
	            service.mainHandler.post(service.backgroundTask);
	            service.mainHandler.post(service.reconnectTask);
	            service.setSimStrict(service.globalData.isSimStrict() ? 1 : 0);
	            
				// Only for a login that was not already connected: serverPollTask is removed and
				// posted again, and only when contacts need importing and are loaded, so at most
				// one copy is queued.
				if (!service.pendingLogin.connected)
				{
					service.mainHandler.removeCallbacks(service.serverPollTask);
					if (service.globalData.needImport && service.globalData.contactsLoaded)
					{
						service.mainHandler.post(service.serverPollTask);
						service.mainHandler.post(new ContactImportBackgroundToastRunnable(this));
					}
				}
	            
	            service.globalData.unreadCounts.putAll(MessageHelper.countContacts(service, service.globalData.account.number));
	            if (!service.pendingLogin.connected)
	            {
	            	service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
	            }
	            
	            // Copies connected into running; the mobile-bind callbacks (40105 and 40110) test
	            // this flag later.
	            service.running = service.pendingLogin.connected;
	    	}	
	    	else
	    	{
	    		// Codes 507, 514, 557 and 558 during LOGINNING count as login failure: global data
	    		// is cleared and the user is marked logged out.
	    		service.globalData.reset();
	    		service.globalData.loggedOut = true;
	    	}
			
	    	Logger.info("INTERACTION", "Login Reply");
			// The reply is sent for success and failure alike. The pending login is released only
			// after this, because every step above reads from it.
			intent.setAction("com.dorrorel.android.phonecall.msg.login.reply");	
			bundle.putInt("result", resultCode);
			intent.putExtras(bundle);
			service.sendBroadcast(intent);
			//响应后释放pendingLogin对象
			service.pendingLogin.release();
			service.pendingLogin = null;				
			break;
		}
		// The first progress signal while dialing moves the state to DIALWAITING, loops the wait
		// tone and arms contactImportTask 30 seconds out; the end and answer callbacks remove that
		// task.
		case 518:
			if (subCode == 8 && service.globalData.connectionState == ConnectionState.DIALING)
			{
				service.globalData.connectionState = ConnectionState.DIALWAITING;
				
				service.mainHandler.removeCallbacks(service.callLogTask);
				service.playRingtoneResource(R.raw.ringwait, true, GlobalData.streamType);
				service.mainHandler.postDelayed(service.contactImportTask, 30000L);
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.talk.wait"));
			}
			break;
		case 519:
		case 611:
			// 519 and 611 close out a dial or an incoming call; the ringtone, vibration and both
			// pending tasks are cleared before the sticky dial.reply is sent.
			if (subCode == 8 && (service.globalData.connectionState == ConnectionState.DIALING ||
					service.globalData.connectionState == ConnectionState.DIALWAITING ||
					service.globalData.connectionState == ConnectionState.INCOMINGCALL))
			{
				//cleanup
				service.stopRingtone();
				service.stopVibrator();
				service.mainHandler.removeCallbacks(service.callLogTask);
				service.mainHandler.removeCallbacks(service.contactImportTask);
 				
				CallRecord callRecord = CallRecord.getInstance();
				intent.setAction("com.dorrorel.android.phonecall.msg.dial.reply");
				bundle.putInt("result", resultCode);
				intent.putExtras(bundle);
				service.sendStickyBroadcast(intent);
				
				// 519 means the call goes on: the state becomes CALLING and the call screen opens.
				// 611 returns to NORMAL and ends, saves and stops the call record.
				if (resultCode == 519)
				{
					service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
					service.globalData.connectionState = ConnectionState.CALLING;
					service.startPhonecallActivity();
				}
				else
				{
					service.globalData.connectionState = ConnectionState.NORMAL;
					callRecord.markEnded();
					callRecord.saveRecord(service);
					callRecord.stop();
					service.mainHandler.post(service.reconnectTask);
				}
			}
			else if (subCode == 9 && 
					(service.globalData.connectionState == ConnectionState.MONITORPREPARE || 
					service.globalData.connectionState == ConnectionState.NORMAL))
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.Monitor.reply");
				bundle.putInt("result", resultCode);
				intent.putExtras(bundle);
				service.sendStickyBroadcast(intent);
				
				// 519 on sub-code 9 either completes our own prepared monitor request (MONITORING)
				// or, from NORMAL, starts being monitored; any other code returns to NORMAL.
				if (resultCode == 519)
				{
					if (service.globalData.connectionState == ConnectionState.MONITORPREPARE)
					{
						service.globalData.connectionState = ConnectionState.MONITORING;
						Logger.debug("INTERACTION", "camera=" + CallTimer.getInstance().state);
						service.startMonitorActivity();
					}
					else
					{
						// As the monitored side, the timer is started with the normalized remote
						// number, given the native monitor id as its state and marked ended at
						// once, before the camera screen opens.
						service.globalData.connectionState = ConnectionState.MONITORED;
						CallTimer callTimer = CallTimer.getInstance();
						callTimer.start(PhoneUtils.normalizeNumber(service.getMorNum()), MonitorState.MONITORED);
						callTimer.state = service.GetMonitorId();
						
						callTimer.markEnded();
						service.startMonitoredActivityWithCamera();
					}
				}
				else
				{
					service.globalData.connectionState = ConnectionState.NORMAL;
				}
			}
			break;
		case 525:
		case 526:
			// 525 and 526 share the password-change reply, told apart by the "result" extra.
			if (subCode == 1)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.change.password.reply");
				bundle.putInt("result", resultCode);
				intent.putExtras(bundle);
				service.sendBroadcast(intent);
			}
			break;
		case 716:
		{
			// Forced offline: the pending login, call record, timer, sounds and queued tasks are
			// all cleaned up first, so nothing left over runs after the logout.
			if (service.pendingLogin != null)
			{
				service.pendingLogin.release();
				service.pendingLogin = null;
			}
			CallRecord.getInstance().markEnded();
			CallRecord.getInstance().saveRecord(service);
			CallTimer.getInstance().markEnded();
			service.stopRingtone();
			service.stopVibrator();
			service.mainHandler.post(service.reconnectTask);
			service.mainHandler.removeCallbacks(service.callLogTask);
			service.mainHandler.removeCallbacks(service.contactImportTask);
			// Running background tasks are cancelled, not waited for.
			if (service.loginState != null && service.loginState.getStatus() == TaskStatus.RUNNING)
			{
				service.loginState.cancel(true);
			}
			if (service.contactSync != null && service.contactSync.getStatus() == TaskStatus.RUNNING)
			{
				service.contactSync.cancel(true);
			}
			
			// forced offline by the server
			Thread thread = new SessionReleaseEndThread(this);
			thread.start();
			
			intent.setAction("com.dorrorel.android.phonecall.msg.force.offline");
			bundle.putInt("result", resultCode);
			intent.putExtras(bundle);
			// Global data is reset and marked logged out before the broadcast, so receivers see
			// the logged-out state.
			service.globalData.reset();
			service.globalData.loggedOut = true;
			service.sendBroadcast(intent);
			service.globalData.foreground = service.globalData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? true : false;
			// The force-offline screen opens only in the foreground; the notification is posted in
			// every case.
			if (service.globalData.foreground)
			{
				service.startForceOfflineActivity();
			}
			service.showNotificationSimple(0, R.drawable.offline,
				service.getString(R.string.NotificationTitleForceOffline),
				service.getString(R.string.NotificationTitleForceOffline),
				service.getString(R.string.NotificationMessageForceOffline));
			break;
		}
		case 1027:
			// Video on and off are reported only during CALLING, and sticky, so the call screen
			// picks up the latest state even if it registers late.
			if (subCode == 8 && service.globalData.connectionState == ConnectionState.CALLING)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.talk.videoon");
				service.sendStickyBroadcast(intent);
			}
			break;
		case 1028:
			if (subCode == 8 && service.globalData.connectionState == ConnectionState.CALLING)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.talk.videooff");
				service.sendStickyBroadcast(intent);
			}
			break;
		// 1031 ends a dial attempt with a sticky dial.reply and a saved call record, or ends a
		// monitor setup with a sticky Monitor.reply and a stopped timer.
		case 1031:
			if (subCode == 8 && (service.globalData.connectionState == ConnectionState.DIALING ||
					service.globalData.connectionState == ConnectionState.DIALWAITING))
			{
				//cleanup
				service.stopRingtone();
				service.stopVibrator();
				service.mainHandler.removeCallbacks(service.callLogTask);
				service.mainHandler.removeCallbacks(service.contactImportTask);
				
				intent.setAction("com.dorrorel.android.phonecall.msg.dial.reply");
				bundle.putInt("result", resultCode);
				intent.putExtras(bundle);
				service.sendStickyBroadcast(intent);
				
				CallRecord callRecord = CallRecord.getInstance();
			    service.globalData.connectionState = ConnectionState.NORMAL;
			    callRecord.markEnded();
				callRecord.saveRecord(service);
				callRecord.stop();
				service.mainHandler.post(service.reconnectTask);
			}
			else if (subCode == 9 && service.globalData.connectionState == ConnectionState.MONITORPREPARE)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.Monitor.reply");
				bundle.putInt("result", resultCode);
				intent.putExtras(bundle);
				service.sendStickyBroadcast(intent);
				
			    service.globalData.connectionState = ConnectionState.NORMAL;
			    CallTimer callTimer = CallTimer.getInstance();
				callTimer.markEnded();
				callTimer.stop();
			}
			break;
		case 1070:
			// Only the monitored side, and only while MONITORED, is told to take control settings.
			if (subCode == 9 && service.globalData.connectionState == ConnectionState.MONITORED)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.monitor.set.control");
				service.sendBroadcast(intent);
			}
			break;
		case 10001:
			if (subCode == 10)
			{
				// recentMessages is scanned from the last index down; the first record whose
				// status is 1 is set to 0 in memory and in storage, and its contact is refreshed.
				for (int nIndex = service.globalData.recentMessages.size() - 1; nIndex >= 0; nIndex--)
				{
					MessageRecord2 messageRecord = service.globalData.recentMessages.get(nIndex);
					if (messageRecord.getMessage().getStatus() != 1)//连续发送多条消息，只更改最早发送的一条消息！所以break！
						continue;
					messageRecord.getMessage().setStatus(0);
					MessageHelper.updateStatus(service, messageRecord.getId(), 0);
					intent.setAction("com.dorrorel.android.phonecall.msg.message.refresh");
					intent.putExtra("Contact", messageRecord.getMessage().getContact());
					service.sendBroadcast(intent);
					break;
				}	
			}
			break;
		case 10002:
		case 10003:
			if (subCode == 10)
			{
				// Total count, sender, text and time are read from native getters in that order. A
				// message with an empty sender or empty text is not stored, but the follow-up
				// query check below still runs.
				int nTotalNum = service.GetMsgTotalNum();
				String tvnum = service.GetMsgSendTvnum();
				String context = service.GetMsgContext();
				String time = service.GetMsgTime();
				if (null != tvnum && tvnum.length() > 0 && context != null && context.length() > 0)
				{
					MessageType type = MessageType.TEXT;					
					// The message type comes from the text pattern. For example,
					// "#contact#12|34#Name#" is CONTACT and "#location#31.2#121.4#" is LOCATION;
					// media texts stay TEXT, and an invite with six fields opens the invite screen
					// at once.
					if (context.matches("^#contact#([0-9|]+)#(.{0,30})#$")) 
					{
						type = MessageType.CONTACT;
					}
					else if (context.matches("^#media#([0-9]+)#([0-9]+)#$")) 
					{
						// media messages stay TEXT
					}
					else if(context.matches("^#location#(-?[0-9]+\\.[0-9]+)#(-?[0-9]+\\.[0-9]+)#$")) 
					{
						type = MessageType.LOCATION;
					}
					else if(context.matches("^#invite#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#$"))
					{
						type = MessageType.INVITE;
						Logger.info("INTERACTION", context);
						service.showInviteActivity(context);
					}
					Logger.info("INTERACTION", "Receive msg from " + tvnum + ", at " + time + ", context is " + context);
					
					
					Date date;
					// The time is parsed as "yyyy-MM-dd HH:mm:ss"; if parsing fails, the receive
					// time (now) is used and the message is still stored.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try
					{
						date = sdf.parse(time);
					}
					catch (ParseException e)
					{
						date = new Date();
						e.printStackTrace();
					}
					// The stored message uses the normalized number, while the refresh extra and
					// unread-count key below use the raw sender string.
					String phone = PhoneUtils.normalizeNumber(tvnum);
					ChatMessage chatMessage = new ChatMessage(phone, service.globalData.account.number, type, context, date);
					MessageHelper.insertMessage(service, service.globalData.account.number, chatMessage);
					
					service.globalData.unreadCounts.putAll(MessageHelper.countContacts(service, service.globalData.account.number));
					// With no entry for the raw sender the count written is 1; with an entry, the
					// existing value is taken out and put back unchanged.
					int tvNum = 1;
					intent.setAction("com.dorrorel.android.phonecall.msg.message.refresh");
					intent.putExtra("Contact", tvnum);
					if(service.globalData.unreadCounts.containsKey(tvnum))	{
						tvNum = service.globalData.unreadCounts.remove(tvnum);
					}
					service.globalData.unreadCounts.put(tvnum, tvNum);
					service.sendBroadcast(intent);
					service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background").putExtra("Unread", true));
					
					// Sound and vibration are played only in NORMAL, so a message never rings
					// during a call or monitor session.
					if (service.globalData.connectionState == ConnectionState.NORMAL)
					{
						if (service.globalData.ringerEnabled)
						{
							Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							service.playRingtone(soundUri, false, AudioManager.STREAM_RING);
						}
						if (service.globalData.vibrateEnabled)
						{
							service.vibratePattern(new long[]{0, 500}, -1);
						}
					}	
				}
				// For 10003 the next offline message is queried while more remain. For example, a
				// total of 3 gives 2 > 0 and queries again; a total of 1 stops.
				if ((resultCode == 10003) && (nTotalNum - 1 > 0))
				{
					service.QueryOflMsg();
				}
			
			}
			break;
		case 10004:
			if (subCode == 10)
			{
				// 10004 only connects to the offline server; fetching messages is done by the
				// 10005 and 10003 callbacks.
				service.ConnectOflServer();	
			}	
			break;
		case 10005:
			if (subCode == 10)
			{
				service.QueryOflMsg();
				int ismore = service.GetMsgTotalNum();
				if(ismore == 0)
				{
					
				}
			}	
			break;
		case 10420:
		case 10421:
			if (subCode == 1)
			{
				// Both codes send the reply; only 10420 re-reads the first five profile fields.
				// The TV number is not refreshed here, unlike at login.
				intent.setAction("com.dorrorel.android.phonecall.msg.modify.profile.reply");
				bundle.putInt("result", resultCode);
				intent.putExtras(bundle);
				service.sendBroadcast(intent);
				if (resultCode == 10420 && service.globalData.account != null)
				{
					String aszWord[] = service.GetClientInfo();
					service.globalData.account.nickName = (null != aszWord[0]) ? aszWord[0] : "";
					service.globalData.account.signature = (null != aszWord[1]) ? aszWord[1] : "";
					service.globalData.account.address = (null != aszWord[2]) ? aszWord[2] : "";
					service.globalData.account.email = (null != aszWord[3]) ? aszWord[3] : "";
					service.globalData.account.mobile = (null != aszWord[4]) ? aszWord[4] : "";
				}
			}
			break;
		case 11012:
		{
			String number = service.getIncomingNum();
			Logger.info("INTERACTION", "Incoming:" + number);
			// The number is trimmed, then normalized, before it is stored in the call record.
			number = PhoneUtils.normalizeNumber(PhoneUtils.trimNumber(number));
			// Arms the same 30-second contactImportTask as dialing; the call-end, answer and
			// forced-offline callbacks remove it.
			service.mainHandler.postDelayed(service.contactImportTask, 30000L);
			service.globalData.connectionState = ConnectionState.INCOMINGCALL;
			CallRecord.getInstance().start(number, CallDirection.INCOMING);
			if (service.globalData.ringerEnabled)
			{
				// A custom ring file is played when ringPath is non-empty; otherwise the bundled
				// ringin sound loops.
				if ((service.globalData.ringPath != null) && (service.globalData.ringPath.length() > 0))
				{
					service.playRingtoneFile(service.globalData.ringPath, true, AudioManager.STREAM_RING);
				}
				else
				{
					service.playRingtoneResource(R.raw.ringin, true, AudioManager.STREAM_RING);
				}
			}
			if (service.globalData.vibrateEnabled)
			{
				service.vibratePattern(new long[]{500, 500}, 0);
			}
			service.globalData.foreground = service.globalData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? true : false;
			if (service.globalData.foreground)
			{
				service.startIncomingCallActivity();
			}
			else
			{
				service.startIncomingCallActivity();
			}
			// Incoming is sent as the string "true", not a boolean, so receivers must read it as a
			// string.
			service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background").putExtra("Incoming", "true"));
			break;
		}
		case 11035:
		case 11036:
		case 11037:
		case 11038:
			// 11035 to 11038 end a pending monitor request: a sticky reply carries the code and
			// the state returns to NORMAL.
			if (subCode == 9 && service.globalData.connectionState == ConnectionState.MONITORPREPARE)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.Monitor.reply");
				bundle.putInt("result", resultCode);
				intent.putExtras(bundle);
				service.sendStickyBroadcast(intent);
				
				service.globalData.connectionState = ConnectionState.NORMAL;
			}
			break;
		case 22222:
		{
			// 22222 acts only for sub-codes 1 and 2. Unlike 33333 it sends no login reply, and it
			// reschedules fileTask before checking the account.
			if (subCode != 2 && subCode != 1)
			{
				break;
			}
			if (service.globalData.connectionState == ConnectionState.LOGINCANCEL && 
	    			service.worker != null && 
	    			service.worker.isAlive())
	    	{
	    		service.worker.interrupt();
	    		break;
	    	}
			service.showNotificationSimple(0, R.drawable.offline,
				service.getString(R.string.NotificationTitleDisconnected),
				service.getString(R.string.NotificationTitleDisconnected),
				service.getString(R.string.NotificationMessageDisconnected));
			
			// we have been disconnected
			Thread thread = new SessionReleaseTeardownThread(this);
			thread.start();
			
			service.mainHandler.removeCallbacks(service.fileTask);
			service.mainHandler.postDelayed(service.fileTask, 5000L);
			
			// Reconnect is flagged only when a real account number is stored; without one, the
			// teardown thread and the fileTask are the only response.
			if (service.globalData.account != null && service.globalData.account != AccountInfo.EMPTY && service.globalData.account.number != null 
					&& service.globalData.account.number.length() > 0)
			{
				service.globalData.reconnecting = true;
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.check.network"));
            	service.globalData.foreground = service.globalData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? true : false;
				if (service.globalData.foreground && service.globalData.loggedIn)
            	{
					service.noOperation();
            	}
			}
			break;
		}
		case 40101:
		case 40102:
		case 40104:
			// The sticky av.connect carries the code and an elapsedRealtime stamp. 40104 skips
			// marking the call answered and the timer connected; for other codes the connect sound
			// plays only in CALLING.
			if(subCode == 6)
			{
				Logger.info("INTERACTION", "CallbackRunnable: here");
				intent.setAction("com.dorrorel.android.phonecall.msg.av.connect");				
				intent.putExtra("result", resultCode);
				intent.putExtra("time", SystemClock.elapsedRealtime());
				service.sendStickyBroadcast(intent);
				if(resultCode != 40104)
				{
					if (service.globalData.connectionState == ConnectionState.CALLING)
					{
						CallRecord callRecord = CallRecord.getInstance();
						callRecord.markAnswered();
						
						// play connect sound
						service.playRingtoneResource(R.raw.connect, false, GlobalData.streamType);
					}
					if (service.globalData.connectionState == ConnectionState.MONITORING || 
							service.globalData.connectionState == ConnectionState.MONITORED)
					{
						CallTimer callTimer = CallTimer.getInstance();
						callTimer.markConnected();
					}	
				}
			}
			break;
		case 40103:
		case 40108:
			if(subCode == 6)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.av.setband");				
				intent.putExtra("result", resultCode);
				// 40108 sends setband with only the code; other codes add the band, size,
				// terminal, size cap and frame rate read from a new Jni instance.
				if(resultCode != 40108)
				{
					Jni jni = new Jni();
					int nBand = jni.GetBand();
					int nSize = jni.GetVideoSize();
					int nTerm = jni.GetTerminater();
				    int nHDSize = jni.GetVideoSizeCap();
				    int nRate = jni.GetFrameRate();
				    Logger.info("INTERACTION", "TERM=" + nTerm);
					intent.putExtra("Band", nBand);
					intent.putExtra("Size", nSize);
					intent.putExtra("Term", nTerm);
					intent.putExtra("SizeCap", nHDSize);
					intent.putExtra("Rate", nRate);
				}
				service.sendStickyBroadcast(intent);
			}
			break;
		case 40105:
		case 40106:
		case 40107:
		case 40109:
			if (subCode == 1)
		    {
				// 40105 refreshes the bound mobile. running is true only after a login that was
				// already connected; clearing it here makes the import, title update and UserId
				// save happen once.
				if (resultCode == 40105)
				{
					service.querybindmob();
					
					if (service.running)
					{
						service.running = false;
						service.mainHandler.removeCallbacks(service.serverPollTask);
						if (service.globalData.needImport && service.globalData.contactsLoaded)
						{
							service.mainHandler.post(service.serverPollTask);
							service.mainHandler.post(new ContactImportToastRunnable(this));
						}
						service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.title.update"));
						
						// save the user id to TV2TEL.props
						Properties properties = PropertiesStore.loadZipProperties(service, "TV2TEL.props");
						properties.setProperty("UserId", service.globalData.userId);
						PropertiesStore.saveZipProperties(service, properties, "TV2TEL.props");
					}
					service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
				}
				intent.setAction("com.dorrorel.android.phonecall.msg.bind.mobile.reply");
				intent.putExtra("result", resultCode);
				service.sendBroadcast(intent);
		    }
			break;
		case 40110:
		case 40111:
			if (subCode == 1)
		    {
				// On success the bound number becomes the account number and user id; on 40111
				// both fall back to the TV number. The props file is saved here only when running
				// is false, since 40105 saves it otherwise.
				if (resultCode == 40110)
				{
					service.globalData.account.boundNumber = service.getbindnumber();
					service.globalData.account.number = service.globalData.account.boundNumber;
					service.globalData.userId = service.globalData.account.boundNumber;
				}
				else
				{
					service.globalData.account.boundNumber = null;
					service.globalData.userId = service.globalData.account.tvNumber;
					service.globalData.account.number = service.globalData.account.tvNumber;
				}
				service.UpdateDisplay(service.globalData.account.number);
				if (!service.running)
				{
					service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.title.update"));
					Properties properties = PropertiesStore.loadZipProperties(service, "TV2TEL.props");
					properties.setProperty("UserId", service.globalData.userId);
					PropertiesStore.saveZipProperties(service, properties, "TV2TEL.props");
				}
		    }
			break;
		case 40112:
			if (subCode == 7)
			{
				// The message type follows the MIME type of the file extension: audio, video and
				// image types get their own type; unknown or other types stay FILE.
				String tvnum = service.FileGetRcvTel();
				String context = service.FileGetFileName();
				Date time = new Date();
				MessageType type = MessageType.FILE;
				String extension = PhoneUtils.getExtension(context);
				String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
				if (mime != null)
				{
					if (mime.matches("audio/.*"))
					{
						type = MessageType.AUDIO;
					}
					else if (mime.matches("video/.*"))
					{
						type = MessageType.VIDEO;
					}
					else if (mime.matches("image/.*"))
					{
						type = MessageType.IMAGE;
					}
				}
				
				ChatMessage chatMessage = new ChatMessage(tvnum, service.globalData.account.number,
		        		type, context, time);
				
				MessageRecord2 messageRecord2 = new MessageRecord2(MessageHelper.insertMessage(service, service.globalData.account.number, chatMessage),chatMessage);
				// The record is stored with status 2 and kept as currentFileMessage; every later
				// file callback requires it to be non-null and then sets status 1 on success or 0
				// otherwise.
				MessageHelper.updateStatus(service, messageRecord2.getId(), 2);
				service.globalData.currentFileMessage = messageRecord2;				
				service.globalData.unreadCounts.putAll(MessageHelper.countContacts(service, service.globalData.account.number));
				
				intent.setAction("com.dorrorel.android.phonecall.msg.message.refresh");
				intent.putExtra("Contact", tvnum);
				service.sendBroadcast(intent);
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background").putExtra("Unread", true));
				
				// An existing count for the sender is taken out and put back unchanged; a new
				// sender gets 0.
				if(service.globalData.unreadCounts.containsKey(tvnum)) 
				{
					int tvNum1 = service.globalData.unreadCounts.remove(tvnum);
					service.globalData.unreadCounts.put(tvnum, tvNum1);
				}
				else 
				{
					service.globalData.unreadCounts.put(tvnum, 0);
				}
				
				service.globalData.foreground = service.globalData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? true : false;
				service.startFileComeActivity();
			}
			break;
		case 40113:
			if (subCode == 7 && service.globalData.currentFileMessage != null)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.file.continue");
				service.sendStickyBroadcast(intent);
				
			}
			break;
		case 40114:
		case 40116:
		case 40117:
		case 40118:
		case 40119:
		case 40121:
		case 40123:
		case 40124:
		case 40126:
		case 40127:
		case 40128:
		case 40129:
			// Each of these failure codes is passed on as "Result". The message is set to status 0
			// and currentFileMessage is cleared, so later file callbacks are ignored until a new
			// file arrives.
			if (subCode == 7 && service.globalData.currentFileMessage != null)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.file.failed");
				intent.putExtra("Result", resultCode);
				service.sendStickyBroadcast(intent);
				MessageHelper.updateStatus(service, service.globalData.currentFileMessage.getId(), 0);
				service.globalData.currentFileMessage = null;
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.message.refresh"));
			}
			break;
		case 40115:
			if (subCode == 7 && service.globalData.currentFileMessage != null)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.file.cancel");
				service.sendStickyBroadcast(intent);
				MessageHelper.updateStatus(service, service.globalData.currentFileMessage.getId(), 0);
				service.globalData.currentFileMessage = null;
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.message.refresh"));
			}
			break;
		case 40120:
			if (subCode == 7 && service.globalData.currentFileMessage != null)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.file.remain.info");
				// Remaining-transfer info from FileRemaininfo goes out plainly, not sticky; the
				// current message stays set.
				intent.putExtra("Remain", service.FileRemaininfo());
				service.sendBroadcast(intent);
				
			}
			break;
		case 40122:
		case 40131:
			if (subCode == 7 && service.globalData.currentFileMessage != null)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.file.success");
				intent.putExtra("Result", resultCode);
				service.sendBroadcast(intent);
				// Status 1 marks the transfer done before currentFileMessage is cleared and the
				// message list is refreshed.
				MessageHelper.updateStatus(service, service.globalData.currentFileMessage.getId(), 1);
				service.globalData.currentFileMessage = null;
				
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.message.refresh"));
				
			}
			break;
		case 40125:
			if (subCode == 7 && service.globalData.currentFileMessage != null)
			{
				intent.setAction("com.dorrorel.android.phonecall.msg.file.reject");
				service.sendStickyBroadcast(intent);
				MessageHelper.updateStatus(service, service.globalData.currentFileMessage.getId(), 0);
				service.globalData.currentFileMessage = null;
				service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.message.refresh"));
			}
			break;
		case 40133:
		case 40155:
		case 40156:
			if(subCode == 1 || subCode == 5)
			{
				// On 40155 the bound accounts are queried again, so the 40157 callback refreshes
				// the lists; the reply is sent for all three codes.
				if(resultCode == 40155)
				{
					Logger.info("INTERACTION", "--- ACCOUNT BIND SUCCESS ---");
					service.QueryBindAccount();
					Logger.info("INTERACTION", "--- ACCOUNT BIND SUCCESS QUERY BINDACCOUNT ---");
				}
				intent.setAction("com.dorrorel.android.phonecall.msg.bind.account.reply");
				intent.putExtra("result" , resultCode);
				service.sendBroadcast(intent);
			}
			break;
			
		case 40135:
		case 40136:
			if (subCode == 1)
		    {
				if (resultCode == 40135)
				{
					service.querybindmob();
				}
				intent.setAction("com.dorrorel.android.phonecall.msg.modify.mobile.reply");
				intent.putExtra("result" , resultCode);
				service.sendBroadcast(intent);
				
		    }
			break;
		case 40137:
		case 40138:
			if (subCode == 1)
		    {	
				if (resultCode == 40137)
				{
					service.querybindmob();
				}
				intent.setAction("com.dorrorel.android.phonecall.msg.delete.mobile.reply");
				intent.putExtra("result" , resultCode);
				service.sendBroadcast(intent);
		    }
			break;
			
		case 40159:
		case 40160:			
			if(subCode == 1)
			{
				if (resultCode == 40159)
				{	
					Logger.info("INTERACTION", "--- DELETE ACCOUNT SUCCESS ---");
					service.QueryBindAccount();
				}
				intent.setAction("com.dorrorel.android.phonecall.msg.delete.account.reply");
				intent.putExtra("result" , resultCode);
				service.sendBroadcast(intent);
			}
			break;
		case 40161:
		case 40162:
			if(subCode == 1)
			{
				if (resultCode == 40161)
				{
					Logger.info("INTERACTION", "--- MODIFY SUCCESS ---");
					service.QueryBindAccount();
				}
				intent.setAction("com.dorrorel.android.phonecall.msg.modify.account.reply");
				intent.putExtra("result" , resultCode);
				service.sendBroadcast(intent);
			}
			break;
		case 40140:
		case 40141:
			// If a flags array is present, a thread is waiting on it: flags[0] records whether the
			// code was 40141 and notifyAll wakes it. Otherwise, a non-empty contact queue picks
			// the next handler task. mapBusy is cleared in every sub-code 3 case.
			if (subCode == 3)
			{
				if (resultCode == 40141)
				{
					Logger.info("INTERACTION", "transfer num = " + service.GetMapNum());
				}
				if (service.flags != null)
				{
					synchronized(service.flags)
					{
						service.flags[0] = (resultCode == 40141) ? true : false;
						service.flags.notifyAll();
					}
				}
				else if (service.globalData.contactQueue != null && !service.globalData.contactQueue.isEmpty())
				{
					switch (resultCode)
					{
					case 40141:
						service.mainHandler.post(service.controlStateTask);
						break;
					default:
						service.mainHandler.post(service.statusTask);
						break;
					}
				}
				service.globalData.mapBusy = false;
			}
			break;
		case 40142:
		case 40143:
			if (subCode == 3)
			{
				// The first phone in statusQueue is read but not removed; 40142 stores true for
				// it. The message task and an immediate conferenceTask follow, and statusBusy is
				// cleared.
				if (!service.globalData.statusQueue.isEmpty())
				{
					String phone = service.globalData.statusQueue.getFirst();
					service.globalData.msoffResults.put(phone, (resultCode == 40142) ? true : false);
					service.mainHandler.post(service.messageTask);
					service.mainHandler.removeCallbacks(service.conferenceTask);
					service.mainHandler.postDelayed(service.conferenceTask, 0);
					service.globalData.statusBusy = false;
				}
			}
			break;
		case 40144:
		case 40146:
			if(subCode == 9)
			{
				if(service.globalData.connectionState == ConnectionState.MONITORED)
				{
					// Maps 40144 to control 1 and 40146 to control 2, sent only while MONITORED.
					int control = (resultCode == 40144) ? 1 : 2;
					intent.setAction("com.dorrorel.android.phonecall.msg.monitor.control.state");
					intent.putExtra("Control", control);
					service.sendBroadcast(intent);
				}
			}
			break;		
		case 40147:
		case 40148:
		case 40149:
		case 40150:
			// 40148 with sub-code 1 re-enables audio and video and re-reads free mode. On sub-code
			// 9 in MONITORING, 40147/40148/40149 map to ability 1/2/3 and 40150 to 0.
			if(resultCode == 40148 && subCode == 1)
			{
				service.globalData.audioDisabled = false;
				service.globalData.videoDisabled = false;
				service.globalData.freeMode = (0 == service.FetchAttribute()) ? true : false;
				service.showReminder(service.globalData.freeMode);
			}
			else if(subCode == 9 && service.globalData.connectionState == ConnectionState.MONITORING)
			{
				int control = 0;
				switch(resultCode)
				{
					case 40147: control = 1; break;
					case 40148: control = 2; break;
					case 40149: control = 3; break;
					default: break;
				}
				intent.setAction("com.dorrorel.android.phonecall.msg.monitor.query.control.reply");
				intent.putExtra("Ability", control);
				service.sendBroadcast(intent);
			}
			break;
		case 40151:
		{
			// Re-reads the capability mask with the same bit-to-flag mapping as login; set bits do
			// not clear flags that are already disabled.
			int nCapability = service.GetCapability();
			Logger.info("INTERACTION", "capability=" + nCapability);
			if (0 == (nCapability & 0x01))
			{
				service.globalData.audioDisabled = true;
			}
			if (0 == (nCapability & 0x02))
			{
				service.globalData.videoDisabled = true;
			}
			if (0 == (nCapability & 0x04))
			{
				service.globalData.videoTransferDisabled = true;
			}
			if (0 == (nCapability & 0x08))
			{
				service.globalData.fileTransferDisabled = true;
			}
			if (0 == (nCapability & 0x10))
			{
				service.globalData.recordMonitorDisabled = true;
			}
			if (0 == (nCapability & 0x20))
			{
				service.globalData.forwardCallDisabled = true;
			}
			if (0 == (nCapability & 0x40))
			{
				service.globalData.recordAvDisabled = true;
			}
			if (0 == (nCapability & 0x80))
			{
				service.globalData.cpfDisabled = true;
			}
			service.globalData.freeMode = (0 == service.FetchAttribute()) ? true : false;
			service.showReminder(service.globalData.freeMode);
			break;
		}
		case 40152://媒体调整帧尺寸
			// Reports the capped band, size cap and frame rate from the native layer so the call
			// screen can adjust.
			if(subCode == 6)
			{
				Jni jni = new Jni();
				int nBand = jni.GetCapBand();
				int nSizeCap =jni.GetVideoSizeCap();
				int nFrame = jni.GetFrameRate();
				
				intent.setAction("com.dorrorel.android.phonecall.msg.bandwidth.adjust");				
				intent.putExtra("Band", nBand);
				intent.putExtra("SizeCap", nSizeCap);
				intent.putExtra("Rate", nFrame);	
				intent.putExtras(bundle);
				service.sendBroadcast(intent);		
			}
			break;
		case 40153:
			// 40153 and 40154 have no sub-code check and send their action for any sub-code.
			intent.setAction("com.dorrorel.android.phonecall.msg.bandwidth.close.video");				
			service.sendBroadcast(intent);
			break;
		case 40154:
			intent.setAction("com.dorrorel.android.phonecall.msg.bandwidth.hangup");				
			service.sendBroadcast(intent);
			break;
		case 40157:
		case 40158:
			if(subCode == 1 || subCode == 5)
			{
				Logger.info("INTERACTION", "handle 40157");
				if (resultCode == 40157)
				{
					Logger.info("INTERACTION", "handle 40157 1");
					// Both account lists are cleared, then rebuilt from the indexed native
					// entries: type 1 goes to otherAccounts, type 2 to mobileAccounts, and other
					// types are only logged.
					int Count = service.GetBindedCount();
					int BindType;
					String Account;
					service.globalData.account.otherAccounts.clear();
					service.globalData.account.mobileAccounts.clear();
					
					for(int i = 0; i < Count; i++)
					{
						BindType = service.GetBindedType(i);
						Account = service.GetBindedAccount(i);
						if(BindType == 1)
						{
							Logger.info("INTERACTION","--- BindType == 1  ---");
							service.globalData.account.otherAccounts.add(Account);
						}
						else if(BindType == 2)
						{
							Logger.info("INTERACTION","--- BindType == 2  ---");
							service.globalData.account.mobileAccounts.add(Account);
						}
						else
						{
							Logger.info("INTERACTION","--- BindType == ???  ---" + BindType);
						}
					}
				}
				else
				{
					Logger.info("INTERACTION", "handle 40157 2");
				}
				// The user id is reset to the TV number on both codes, success or not.
				service.globalData.userId = service.globalData.account.tvNumber;
				intent.setAction("com.dorrorel.android.phonecall.msg.query.account.reply");
				intent.putExtra("result" , resultCode);
				service.sendBroadcast(intent);
				Logger.info("INTERACTION", "handle 40157 3");
			}
			break;
		case 44444:
			// 44444 has no sub-code check. After the exception notification and teardown thread it
			// follows the 22222 reconnect steps, and its break exits before the default case.
			if (service.globalData.connectionState == ConnectionState.LOGINCANCEL && 
	    			service.worker != null && 
	    			service.worker.isAlive())
	    	{
	    		service.worker.interrupt();
	    		break;
	    	}
			else
			{
				service.showNotificationSimple(0, R.drawable.offline,
	    			service.getString(R.string.NotificationTitleException),
	    			service.getString(R.string.NotificationTitleException),
	    			service.getString(R.string.NotificationMessageException));
	    		
		    	// we have been disconnected
				Thread thread = new SessionReleaseSyncThread(this);
				thread.start();
				
				service.mainHandler.removeCallbacks(service.fileTask);
				service.mainHandler.postDelayed(service.fileTask, 5000L);
				
				if (service.globalData.account == null || service.globalData.account == AccountInfo.EMPTY || service.globalData.account.number == null 
						|| service.globalData.account.number.length() <= 0)
				{
					break;
				}
				else
				{
					service.globalData.reconnecting = true;
					service.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.check.network"));
	            	service.globalData.foreground = service.globalData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? true : false;
					if (service.globalData.foreground && service.globalData.loggedIn)
                	{
						service.noOperation();
                	}
					break;	
				}
			}
		default:
			break;
		}
	}
}
