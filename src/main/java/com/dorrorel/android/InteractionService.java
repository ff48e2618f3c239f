package com.dorrorel.android;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AsyncPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.Contacts;
import android.provider.ContactsContract;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.CpuInfo;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.io.File;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class InteractionService extends Service
{
	static
	{
		System.loadLibrary("stlport_shared");
		System.loadLibrary("test");
		System.loadLibrary("iOffice");
		System.loadLibrary("AudioMeeting");
	}

	// NEW_TASK | CLEAR_TOP | NO_USER_ACTION
	private static final int FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION;

	private static String[] serverAddresses = { "203.0.113.1", "203.0.113.2", "203.0.113.3" };

	static String[] parseServerList(String serverList)
	{
		String[] addresses = PhoneUtils.fetchIpAddresses(serverList, "renew");
		if (addresses == null || addresses.length == 0)
		{
			addresses = serverAddresses;
		}
		return addresses;
	}

	final void startRegisterThread(String contactList)
	{
		new FeedbackSubmitThread(this, contactList).start();
	}

	Runnable accountSyncTask = new RestartTaskRunnable(this);
	Runnable loginTask = new BackgroundTaskRunnable(this);
	Runnable backgroundTask = new ContactTaskRunnable(this);
	Runnable reconnectTask = new ContactTaskStarter(this);

	Handler mainHandler = new Handler();
	GlobalData globalData;
	boolean running;
	boolean[] flags;
	private AlarmManager alarmManager;
	private PendingIntent wakeupIntent;
	private KeyguardManager keyguardManager;
	private WifiManager wifiManager;
	private WifiManager.WifiLock wifiLock;
	Object lock = new Object();
	Object flagsLock = new Object(); // held by the threads that map a number while they use flags
	private ActionReceiver actionReceiver = null;
	private ContentObserver callLogObserver;
	private ContentObserver phonesObserver;
	Runnable callLogTask = new TimeoutWaitHangupRunnable(this);
	Runnable contactImportTask = new TimeoutHangupRunnable(this);
	Runnable fileTask = new ReconnectRunnable(this);
	Runnable serverPollTask = new MapNumberRunnable(this);
	Runnable controlStateTask = new ProcessContactRunnable(this);
	Runnable statusTask = new PopContactRunnable(this);
	Runnable dialTask = new PhoneStatusUpdateRunnable(this);
	Runnable messageTask = new PendingQueueRunnable(this);
	Runnable conferenceTask = new QueryStatusRunnable(this);
	Runnable registerTask = new MoveQueueRunnable(this);
	Runnable heartbeatTask = new StatusUpdateRunnable(this);
	PendingLogin pendingLogin;

	ContactImportTask callManager;

	PhoneStatusTask serverSession;

	ContactDataLoadTask loginState;
	ContactLoadTask contactSync;

	Thread worker;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		globalData = (GlobalData) getApplication();
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		wakeupIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.dorrorel.android.phonecall.msg.wakeup"), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000, 150000, wakeupIntent);
		powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "VSir");
		wifiLock.acquire();
		mainHandler.post(accountSyncTask);
		mainHandler.post(loginTask);
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, false, callLogObserver = new ContactObserver(this, null));
		if (Build.VERSION.SDK_INT < 5)
			getContentResolver().registerContentObserver(Contacts.Phones.CONTENT_URI, false, phonesObserver = new SimObserver(this, null));
		else
			getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, false, phonesObserver = new SimStateObserver(this, null));
		CallRecord.globalData = globalData;
		applyCpuLevel();
		step(55, 0);
		registerActionReceiver();
		mainHandler.post(periodicWakeTask);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String userId = globalData.userId;
		String userPwd = globalData.userPassword;
		int network = globalData.network;
		if ((userId != null) && (userId.length() > 0) && (userPwd != null) && (userPwd.length() > 0))
		{
			globalData.account = new AccountInfo();
			globalData.account.number = userId;
			globalData.account.network = network;
			globalData.autoLogin = true;
			Intent intent = new Intent("com.dorrorel.android.phonecall.msg.login");
			Bundle bundle = new Bundle();
			bundle.putString("userId", userId);
			bundle.putString("userPwd", userPwd);
			bundle.putInt("network", network);
			intent.putExtras(bundle);
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
		}
		sendStickyBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
		mainHandler.post(backgroundTask);
		mainHandler.post(reconnectTask);
	}

	private NotificationManager notificationManager;
	private Notification notification;
	PowerManager powerManager;

	@Override
	public void onDestroy()
	{
		alarmManager.cancel(wakeupIntent);
		wifiLock.release();
		unregisterReceiver(actionReceiver);
		getContentResolver().unregisterContentObserver(callLogObserver);
		getContentResolver().unregisterContentObserver(phonesObserver);

		super.onDestroy();

		notificationManager.cancelAll();
		mainHandler.removeCallbacksAndMessages(null);
		new ReleaseThread(this).start();
		stopRingtone();
		stopVibrator();
		if (ringer != null)
		{
			ringer.stop();
			ringer = null;
		}
		globalData.reset();

		mainHandler.postDelayed(new StateRefreshRunnable(this), 1000);
	}

	PowerManager.WakeLock wakeLock;

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
	}

	public void showReminder(boolean checkTime)
	{
		if (checkTime)
		{
			if (globalData.reminderTime == 0)
			{
				globalData.reminderTime = System.currentTimeMillis();
				Properties properties = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
				properties.setProperty("OldTime", String.valueOf(globalData.reminderTime));
				PropertiesStore.saveZipProperties(this, properties, "TV2TEL.props");
				sendStickyBroadcast(new Intent("com.dorrorel.android.phonecall.msg.reminder"));
			}
			else
			{
				long time = System.currentTimeMillis();
				if ((time - globalData.reminderTime) >= 30L * 24L * 3600L * 1000L)
				{
					globalData.reminderTime = time;
					Properties properties = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
					properties.setProperty("OldTime", String.valueOf(globalData.reminderTime));
					PropertiesStore.saveZipProperties(this, properties, "TV2TEL.props");
					sendStickyBroadcast(new Intent("com.dorrorel.android.phonecall.msg.reminder"));
				}
			}
		}
	}

	private AsyncPlayer ringer;

	public synchronized void stopRingtone()
	{
		if (ringer != null)
		{
			ringer.stop();
		}
	}

	public void startFileComeActivity()
	{
		String sender = FileGetRcvTel();
		String filename = FileGetFileName();
		long size = FileGetFileSize();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("Sender", sender);
		bundle.putString("FileName", filename);
		bundle.putLong("FileSize", size);
		intent.putExtras(bundle);
		intent.setClass(this, FileComeActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startFileTransferActivity(String contact, String filename, long size, boolean send)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("Contact", contact);
		bundle.putString("FileName", filename);
		bundle.putLong("FileSize", size);
		bundle.putBoolean("Send", send);
		intent.putExtras(bundle);
		intent.setClass(this, FileTransferActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	private Vibrator vibrator;

	public synchronized void vibratePattern(long[] pattern, int repeat)
	{
		if (vibrator == null)
		{
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}
		vibrator.cancel();
		vibrator.vibrate(pattern, repeat);
	}

	public synchronized void stopVibrator()
	{
		if (vibrator != null)
		{
			vibrator.cancel();
		}
	}

	public synchronized void playRingtoneResource(int resourceId, boolean looping, int streamType)
	{
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + resourceId);
		playRingtone(uri, looping, streamType);
	}

	public synchronized void playRingtone(Uri uri, boolean looping, int streamType)
	{
		if (ringer == null)
		{
			ringer = new AsyncPlayer("Ringer");
		}
		ringer.play(this, uri, looping, streamType);
	}

	public synchronized void playRingtoneFile(String file, boolean looping, int streamType)
	{
		Uri uri = Uri.fromFile(new File(file));
		playRingtone(uri, looping, streamType);
	}

	private Runnable periodicWakeTask = new LocaleUpdateRunnable(this);

	public void registerActionReceiver()
	{
		actionReceiver = new ActionReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.locale");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.login");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.dial");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.logout");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.call.accept");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.talk.end");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.talk.hangup");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Monitor");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Monitor.end");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Monitor.hangup");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Monitor.settings");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Monitor.settings.require");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.account.query");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.register");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.register.directlogin");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.login.cancel");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.change.password");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.modify.profile");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.background");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.foreground");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.calllog");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.message.send");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.bind.mobile");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.notification");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.delete.mobile");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.modify.mobile");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.file.send");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.file.accept.self");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.file.reject.self");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.file.cancel.self");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.file.continue.reply");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.multicast.join");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.multicast.start");
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.monitor.control.closer");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.monitor.control.farther");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.freemode.lower.bandwith");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.monitor.query.control");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.monitor.set.control.reply");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.reconnect");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.region.update");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.wakeup");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.update.contact");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.update.contact.group");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.update.calllog");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.contact.import");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.contact.import.finish");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.conference.chair");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.conference.join");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Monitor.test");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.forbidspeak");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.kickout");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.chairmanleave");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.joinerleave");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.hopespeak");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.closevideo");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.openvideo");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.stopspeak");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.allowspeak");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.message.send");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.connect");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.inviteothers");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Office.cancelothers");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Video.invite");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.Audio.invite");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.chair");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.join");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.connect");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.chairman.selfleave");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.joiner.selfleave");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.forbidspeak");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.allowspeak");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.kickout");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.forbidsomeonespeak");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.allowsomeonespeak");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.kickoutsomeone");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.get.confereeinfo");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.send");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.bind.account");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.query.account");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.delete.account");
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.modify.account");
		// Other apps may not send these, from Android 14 on: it still hands such a receiver the stickies sent before it registered
		if (Build.VERSION.SDK_INT >= 34)
			registerReceiver(actionReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(actionReceiver, intentFilter);
	}

	public void showInviteActivity(String info)
	{
		if (globalData.connectionState == ConnectionState.NORMAL)
		{
			Pattern pattern = Pattern.compile("^#invite#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#$");
			Matcher matcher = pattern.matcher(info);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (matcher.matches())
			{
				bundle.putString("Type", matcher.group(1));
				bundle.putString("Number", matcher.group(2));
				bundle.putString("Title", matcher.group(3));
				bundle.putString("Pwd", matcher.group(4));
				bundle.putString("Time", matcher.group(5));
				bundle.putString("Introduce", matcher.group(6));
				intent.putExtras(bundle);
			}
			intent.addFlags(FLAGS);
			intent.setClass(this, InviteActivity.class);
			startActivity(intent);
		}
	}

	public void showNotificationSimple(int id, int icon, String text, String title, String message)
	{
		showNotification(id, icon, text, title, message, 0, true);
	}

	public void showNotificationWithFlag(int id, int icon, String text, String title, String message, boolean ongoing)
	{
		showNotification(id, icon, text, title, message, 0, ongoing);
	}

	public void showNotification(int id, int icon, String text, String title, String message, int number, boolean ongoing)
	{
		if (notification == null)
		{
			notification = new Notification();
		}
		PendingIntent intent = PendingIntent.getBroadcast(this, 0, new Intent("com.dorrorel.android.phonecall.msg.notification"), 0);
		notification.icon = icon;
		if (text != null)
		{
			notification.tickerText = text;
		}
		else if (notification.tickerText == null)
		{
			notification.tickerText = getString(R.string.app_name);
		}
		notification.number = number;
		notification.setLatestEventInfo(this, title, message, intent);
		if (ongoing)
		{
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}
		notification.when = System.currentTimeMillis();
		if ((!globalData.showNotification) && ongoing)
		{
			notificationManager.cancel(id);
		}
		else
		{
			notificationManager.notify(id, notification);
		}
	}

	public void startExceptionActivity()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setClass(this, ExceptionActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void noOperation()
	{
		globalData.reconnectShowing = true;
		Intent intent = new Intent();
		intent.setClass(this, ReconnectActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startMainActivity()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setClass(this, StartActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startMonitoredActivity()
	{
		int camera = CallTimer.getInstance().state;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("Camera", camera);
		intent.putExtras(bundle);
		intent.setClass(this, MonitoredActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startMonitorActivityEmpty()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setClass(this, MonitorActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startMonitoredActivityWithCamera()
	{
		String number = CallTimer.getInstance().getCallId();
		int camera = CallTimer.getInstance().state;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("Number", number);
		bundle.putInt("Camera", camera);
		intent.putExtras(bundle);
		intent.setClass(this, MonitoredActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startDisconnectedActivity()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setClass(this, DisconnectedActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startForceOfflineActivity()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setClass(this, ForceOfflineActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startMonitorActivity()
	{
		String number = CallTimer.getInstance().getCallId();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("Number", number);
		intent.putExtras(bundle);
		intent.setClass(this, MonitorActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startIncomingCallActivity()
	{
		String number = CallRecord.getInstance().number;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("callerId", number);
		intent.putExtras(bundle);
		intent.setClass(this, IncomingCallActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startOutgoingCallActivity()
	{
		String number = CallRecord.getInstance().number;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("calleeId", number);
		bundle.putBoolean("Audio", CallRecord.getInstance().videoEnabled);
		intent.putExtras(bundle);
		intent.setClass(this, OutgoingCallActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startPhonecallActivity()
	{
		String number = CallRecord.getInstance().getNumber();
		boolean videoEnabled = CallRecord.getInstance().isVideoEnabled();
		boolean isSpeakerOn = CallRecord.getInstance().isSpeakerOn();
		boolean onHold = CallRecord.getInstance().onHold;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("Number", number);
		bundle.putBoolean("Audio", videoEnabled);
		bundle.putBoolean("Message", isSpeakerOn);
		bundle.putBoolean("Debug", onHold);
		intent.putExtras(bundle);
		intent.setClass(this, PhonecallActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startConferenceChairActivity()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("Time", SystemClock.elapsedRealtime());
		bundle.putBoolean("IsChairman", true);
		intent.putExtras(bundle);
		intent.setClass(this, ConferenceActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startConferenceJoinActivity()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("Time", SystemClock.elapsedRealtime());
		bundle.putBoolean("IsChairman", false);
		intent.putExtras(bundle);
		intent.setClass(this, ConferenceActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startAudioMeetingChairActivity()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("Time", SystemClock.elapsedRealtime());
		bundle.putBoolean("IsChairman", true);
		intent.putExtras(bundle);
		intent.setClass(this, AudioMeetingActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	public void startAudioMeetingJoinActivity(String chairNumber)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("Time", SystemClock.elapsedRealtime());
		bundle.putBoolean("IsChairman", false);
		bundle.putString("ChairNumber", chairNumber);
		intent.putExtras(bundle);
		intent.setClass(this, AudioMeetingActivity.class);
		intent.addFlags(FLAGS);
		startActivity(intent);
	}

	void applyCpuLevel()
	{
		int userSettings = 0;
		switch (globalData.modeSetting)
		{
		case 1:
			userSettings = 1;
			break;
		case 2:
			userSettings = 2;
			break;
		case 3:
			userSettings = 3;
			break;
		}
		// level derived from core count and CPU frequency
		int checkCpuLevel = 3;
		int cpuCore = CpuInfo.getCoreCount();
		long cpuFreq = CpuInfo.getMaxFrequency();
		if (cpuCore > 2)
		{
			checkCpuLevel = 4;
		}
		else if (cpuCore > 1)
		{
			if (cpuFreq < 1400 * 1000L)
			{
				checkCpuLevel = 2;
			}
		}
		else
		{
			if (cpuFreq > 900 * 1000L)
			{
				checkCpuLevel = 1;
			}
			else
			{
				checkCpuLevel = 0;
			}
		}
		Logger.info("INTERACTION", "commu cpulevel=" + checkCpuLevel);
		Jni svc = new Jni();
		svc.getCInt(checkCpuLevel);
		svc.SetMode(userSettings);
	}

	public native String step(int index, int value);

	public native int loginExten(String userId, String password, int band, int flags, String address, int mode, int featureCode);

	public native void clearServer();

	public native void addServer(String server);

	public native void SendTextMsgExten(String source, String dest, int type, int size);

	public native String GetMsgSendTvnum();

	public native String GetMsgTime();

	public native String GetMsgContext();

	public native int GetMsgTotalNum();

	public native void QueryOflMsg();

	public native void clearOflServer();

	public native void addOflServer(String server);

	public native int loginout();

	public native String getMorNum();

	public native String getIncomingNum();

	public native int CallPhone(String userId);

	public native int cancle();

	public native int beginLisent();

	public native int realse();

	public native int Monitoring(String src, String pwd, int type);

	public native void IsMultiMonitor(int webrtc);

	public native void StMapNum(String userId);

	public native String GetMapNum();

	public native void ConnectOflServer();

	public native void DirectLoginExten(int type);

	public native void AudioMeetingRelease();

	public native int AudioMeetingMasterLogin(String meetingID, String detailpwd, String aliasName, String number);

	public native int AudioMeetingParticipateLogin(String meetingID, String number);

	public native int AudioMeetingConnect(String server, String number);

	public native int AudioMeetingForbidOneSpeak(String number);

	public native int AudioMeetingCancelForbidOneSpeak(String number);

	public native int AudioMeetingForbidAllSpeak();

	public native int AudioMeetingCancelForbidAllSpeak();

	public native int AudioMeetingKickout(String number);

	public native int AudioMeetingSendWordMsg(String sourceNumber, String destinationNumber, int Type, String Message, int Size);

	public native String[] AudioMeetingGetInfo();

	public native String[] AudioMeetingGetWordMsg();

	public native void IofficeRelease();

	public native int IofficeMasterLogin(String meetingID, String detailpwd, String aliasName, String number);

	public native int IofficeParticipateLogin(String meetingID, String number);

	public native int IofficeConnect(String server, String number, boolean Broadcasting, int localVideoValue);

	public native int IofficeInviteSpeak(String number);

	public native int IofficeCancelInviteSpeak(String number);

	public native int IofficeForbidSpeak();

	public native int IofficeAllowSpeak();

	public native int IofficeKickout(String number);

	public native int IofficeSendWordMsg(String sourceNumber, String destinationNumber, int Type, String Message, int Size);

	public native String[] IofficeGetKtvInfo();

	public native int IofficeApplySpeak();

	public native int IofficeCancelApplySpeak();

	public native String[] IofficeGetWordMsg();

	public native int IofficeRing(int ring);

	public native int[] IofficeGetSpeakerResolution();

	public native String getRegNum();

	public native void Modifybindmobile(String mobilenum);

	public native String getbindnumber();

	public native void Deletebindmobile();

	public native void querybindmob();

	public native int FetchAttribute();

	public native void ChangePwd(String oldPwd, String newPwd);

	public native void RegNew(String[] info, int type, String ipAddress, int port);

	public native void MobileBind(String number);

	public native void DecStatus(String status);

	public native void CreateContact();

	public native void CreateTransfer();

	public native void CreateTalkWatch(boolean IsRec, boolean UsePull);

	public native void CreateTextMsg(String veriSvr);

	public native void ChangeControlState(int monitorType);

	public native void UpdateDisplay(String hashNum);

	public native void UpdateCapability();

	public native void FileTransfer(String destionationvtel, String filepath, String filename);

	public native String FileGetRcvTel();

	public native String FileGetFileName();

	public native long FileGetFileSize();

	public native int FileRemaininfo();

	public native void FileAgree(String setPath);

	public native void FileCancel();

	public native void FileReject();

	public native void FileContinue(int id);

	public native int SetControlAbility(int mode);

	public native void SetMonitoringPwd(int operation, String pass);

	public native int GetMonitorId();

	public native String GetMonitoringPwd();

	public native int GetMonitoringAllow();

	public native int GetCapability();

	public void ReturnResult(final int login, final int errCode)
	{
		Logger.info("INTERACTION", String.format("ReturnResult(%d, %d)", login, errCode));
		Runnable cb = new CallbackRunnable3(this, login, errCode);
		new Thread(cb).start();
	}

	public native String GetLoginIp();

	public native String[] GetClientInfo();

	public native void ModifyBindAccount(String oldName, String newName, int accountType);

	public native void QueryBindAccount();

	public native void DeleteBindAccount(String name, int type);

	public native int GetBindedCount();

	public native String GetBindedAccount(int index);

	public native int GetBindedType(int index);

	public native void AccountBind(String name, int type);

	public native void QueryControlAbility();

	public native void ChangeInfo(String[] infoSource);

	public native void setSimStrict(int i);
}
