package com.dorrorel.android.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * The application: the state that all screens and the service share, and the
 * settings saved in TV2TEL.props.
 */
public class GlobalData extends Application {
	private static GlobalData instance;

	/** audio stream for call sound (AudioManager.STREAM_VOICE_CALL or STREAM_MUSIC) */
	public static int streamType = AudioManager.STREAM_VOICE_CALL;

	// session
	public AccountInfo account = AccountInfo.EMPTY;
	public ConnectionState connectionState = ConnectionState.OFFLINE;
	public boolean started;
	public boolean loggedIn;
	public boolean loggedOut;
	public boolean loginCanceled;
	public boolean viboLogin;
	public boolean reconnecting;
	public boolean reconnectPending;
	public boolean reconnectShowing;
	public boolean foreground;
	public boolean pendingResume;
	public boolean resumeEnabled;
	public int missedCallCount;
	/** where to go once signed in (0 main menu, 1 video call, 2 monitor ...) */
	public int loginTarget;
	public boolean openMainAfterLogin;

	// sign-in data (saved)
	public String userId;
	public String userPassword;
	public int network;
	public boolean rememberPassword;
	public boolean autoLogin;
	public String loginIp;
	public String ctNumber;
	public String ctPassword;
	public boolean limitNetwork;
	public boolean defaultPassword;
	public boolean isPrompt;
	public boolean skipImeiCheck;
	public String imeiSuffix;

	// settings
	public int appMode;
	public int theme;
	public int modeSetting;
	public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	public Locale locale;
	public String countryCode;
	public String defaultCountry;
	public boolean autoStart;
	public boolean autoTraffic;
	public boolean autoUpdate;
	public boolean updateIgnored;
	public boolean autoNetwork;
	public boolean showNotification;
	public boolean ringerEnabled;
	public boolean vibrateEnabled;
	public String ringPath;
	public int dimension;
	public int bandwidthLevel;
	public int cameraId;
	public boolean videoSupported;
	public int videoSetting;
	public boolean speakerMode;
	public long reminderTime;
	public String rateUrl;
	public String infoText;

	// account capabilities and trial
	public boolean freeMode;
	public boolean trialMode;
	public boolean trialExpired;
	public boolean fileTrialExpired;
	public boolean audioDisabled;
	public boolean videoDisabled;
	public boolean videoTransferDisabled;
	public boolean fileTransferDisabled;
	public boolean recordMonitorDisabled;
	public boolean forwardCallDisabled;
	public boolean recordAvDisabled;
	public boolean cpfDisabled;
	public boolean textMessageDisabled;
	public boolean importContactDisabled;
	public boolean pdaDisabled;

	// contacts and call logs
	public final Object contactLock = new Object();
	public List<ContactEntry> contactList = new ArrayList<ContactEntry>();
	public Map<String, ContactEntry> contactMap = new HashMap<String, ContactEntry>();
	public List otherContacts = new ArrayList();
	public List<ContactGroup> groups = new ArrayList<ContactGroup>();
	public final Object localContactsLock = new Object();
	public List<ContactEntry2> phoneContacts = new ArrayList<ContactEntry2>();
	public Map<String, ContactEntry2> localContacts = new HashMap<String, ContactEntry2>();
	public LinkedList<ContactEntry2> contactQueue = new LinkedList<ContactEntry2>();
	public boolean contactsLoaded;
	public boolean needImport;
	public final Object callLogLock = new Object();
	public List callLogList = new ArrayList();
	public List databaseContacts = new ArrayList();

	// messages and files
	public Map<String, Integer> unreadCounts = new HashMap<String, Integer>();
	public List<MessageRecord2> recentMessages = new ArrayList<MessageRecord2>();
	public MessageRecord2 currentFileMessage;

	// server queries
	/** numbers whose online status is to be queried (head: the query under way) */
	public LinkedList<String> statusQueue = new LinkedList<String>();
	/** numbers waiting before they are queried again */
	public LinkedList<String> moveQueue = new LinkedList<String>();
	public Map<String, Boolean> msoffResults = new HashMap<String, Boolean>();
	public boolean statusBusy;
	/** a phone number of contactQueue is being mapped */
	public boolean mapBusy;
	/** a dialled, messaged or sent-to phone number is being mapped */
	public boolean mapNumPending;
	public boolean callPending;

	public static GlobalData getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	/** The phone number of this device's SIM, if the phone tells it. */
	public static String getPhoneNumber(Context context) {
		return ((TelephonyManager) context.getSystemService(TELEPHONY_SERVICE)).getLine1Number();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		String deviceId = PhoneUtils.getDeviceId2(this);
		imeiSuffix = (deviceId == null || deviceId.length() < 6) ? "default" : deviceId.substring(deviceId.length() - 6);
		rateUrl = "market://details?id=" + getPackageName();
		refresh();
	}

	/** Reads the saved sign-in data (what the sign-in screens saved). */
	public void loadAccount() {
		Properties props = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		userId = props.getProperty("UserId", "");
		userPassword = PhoneUtils.decodeText(props.getProperty("UserPwd", ""));
		network = PhoneUtils.parseIntOrDefault(props.getProperty("Network"), 10, 0);
		rememberPassword = Boolean.parseBoolean(props.getProperty("RemPwd", "true"));
		autoLogin = Boolean.parseBoolean(props.getProperty("AutoLogin", "false"));
		loginIp = props.getProperty("LoginIp");
		ctNumber = props.getProperty("CT_Num");
		String ctPwd = props.getProperty("CT_Pwd");
		ctPassword = ctPwd == null ? null : PhoneUtils.rearrangeDigits(ctPwd);
	}

	/** Reads every saved setting again. */
	public void refresh() {
		loadAccount();
		Properties props = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		autoStart = Boolean.parseBoolean(props.getProperty("AutoStart", "false"));
		autoTraffic = Boolean.parseBoolean(props.getProperty("AutoTraffic", "false"));
		autoUpdate = Boolean.parseBoolean(props.getProperty("AutoUpdate", "false"));
		orientation = PhoneUtils.parseIntOrDefault(props.getProperty("Orientation"), 10, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		appMode = PhoneUtils.parseIntOrDefault(props.getProperty("AppMode"), 10, 0);
		showNotification = Boolean.parseBoolean(props.getProperty("Notification", "true"));
		ringerEnabled = Boolean.parseBoolean(props.getProperty("Ringer", "true"));
		vibrateEnabled = Boolean.parseBoolean(props.getProperty("Vibrator", "true"));
		ringPath = props.getProperty("RingPath", "");
		defaultPassword = Boolean.parseBoolean(props.getProperty("DefaultPassword", "false"));
		isPrompt = Boolean.parseBoolean(props.getProperty("isPrompt", "true"));
		needImport = Boolean.parseBoolean(props.getProperty("NeedImport", "false"));
		reminderTime = PhoneUtils.parseLongOrDefault(props.getProperty("OldTime"), 10, 0);
		streamType = "Music".equals(props.getProperty("Sound")) ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
		cameraId = "Back".equals(props.getProperty("Camera")) ? 0 : 1;
		videoSupported = !"Hidden".equals(props.getProperty("Video"));
		String dim = props.getProperty("Dimension", "Clear");
		dimension = "HD".equals(dim) ? 2 : "HDD".equals(dim) ? 3 : "Smooth".equals(dim) ? 0 : 1;
		String loc = props.getProperty("Locale");
		if (loc != null && loc.indexOf(',') >= 0) {
			locale = new Locale(loc.substring(0, loc.indexOf(',')), loc.substring(loc.indexOf(',') + 1));
		} else {
			locale = Locale.getDefault();
		}
		defaultCountry = props.getProperty("DefaultCountry");
		countryCode = props.getProperty("DefaultRegion");
		if (countryCode == null) {
			String iso = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimCountryIso();
			if (iso == null || iso.length() == 0) {
				iso = locale.getCountry();
			}
			countryCode = PhoneUtils.getCountryCallingCode(iso);
			if (countryCode == null) {
				countryCode = "86";
			}
		}
	}

	/** Forgets the signed-in session (log out, failed or cancelled login, forced offline). */
	public void reset() {
		account = AccountInfo.EMPTY;
		connectionState = ConnectionState.OFFLINE;
		loggedIn = false;
		reconnecting = false;
		freeMode = false;
		audioDisabled = videoDisabled = videoTransferDisabled = fileTransferDisabled = false;
		recordMonitorDisabled = forwardCallDisabled = recordAvDisabled = cpfDisabled = false;
		missedCallCount = 0;
		synchronized (contactLock) {
			contactList.clear();
			contactMap.clear();
			otherContacts.clear();
		}
		synchronized (callLogLock) {
			callLogList.clear();
		}
		unreadCounts.clear();
		recentMessages.clear();
		currentFileMessage = null;
		contactQueue.clear();
		statusQueue.clear();
		moveQueue.clear();
		msoffResults.clear();
	}

	public AudioManager getAudioManager() {
		return (AudioManager) getSystemService(AUDIO_SERVICE);
	}

	/** The running process of this application. */
	public ActivityManager.RunningAppProcessInfo getProcessInfo() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		if (list != null) {
			for (ActivityManager.RunningAppProcessInfo info : list) {
				if (info.pid == android.os.Process.myPid()) {
					return info;
				}
			}
		}
		return new ActivityManager.RunningAppProcessInfo(getApplicationInfo().processName, android.os.Process.myPid(), null);
	}

	/** The top activity of the task that the given process started. */
	public ComponentName getComponentName(ActivityManager.RunningAppProcessInfo process) {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(100)) {
			if (task.baseActivity != null && task.baseActivity.getPackageName().equals(process.processName)) {
				return task.topActivity;
			}
		}
		return null;
	}

	/** -1 no network, 0 Wi-Fi, 1 China Mobile, 2 China Unicom, 3 China Telecom, 4 Vibo, 5 another operator. */
	public int getNetworkType() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 0;
		}
		String op = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimOperator();
		if ("46000".equals(op) || "46002".equals(op) || "46007".equals(op)) {
			return 1;
		} else if ("46001".equals(op) || "46006".equals(op)) {
			return 2;
		} else if ("46003".equals(op) || "46005".equals(op) || "46011".equals(op)) {
			return 3;
		} else if ("46689".equals(op)) {
			return 4;
		}
		return 5;
	}

	/** Speed class of the network: 0 none, 1 Wi-Fi or fast, 2 3G, 3 EDGE/CDMA, 4 GPRS. */
	public int getNetworkMode() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return 1;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return 4;
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return 3;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 1;
		default:
			return 2;
		}
	}

	/** Region number for registering: the country calling code. */
	public int getRegion() {
		return PhoneUtils.parseIntOrDefault(countryCode, 10, 0);
	}

	public boolean isSimStrict() {
		return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
	}
}
