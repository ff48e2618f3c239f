package com.dorrorel.android;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the native engine behind InteractionService (libstlport_shared, libtest, libiOffice,
 * libAudioMeeting) and for the servers it reaches: accounts, sign-in, calls, text messages, files,
 * monitoring, multicast, video conferences (Ioffice*) and audio meetings (AudioMeeting*).
 *
 * It keeps what the app hands it and answers the way the engine does: on its own thread, through
 * the service's ReturnResult(code, sub), with the codes that CallbackRunnable3 handles:
 *   sign-in (sub 1): 50014 signed in, 557 no such account, 558 wrong password;
 *   register (sub 14): 503 registered (getRegNum() gives the number), 504 refused (name taken);
 *   password 525/526, profile 10420/10421, mobile binding 40105/40106, 40110/40111 (query),
 *   40135/40136 (modify), 40137/40138 (delete); account binding 40155 bound, 40133 bound to another,
 *   40156 failed; 40157 binding list, 40159/40160 delete, 40161/40162 modify (all sub 1);
 *   number mapping (sub 3) 40141 mapped / 40140 not found, online status 40142 online / 40143 offline;
 *   text messages (sub 10) 10001 not delivered, 10002 message, 10004/10005/10003 offline messages;
 *   calls (sub 8) 518 ringing, 519 answered, 507 busy, 611 refused, 1031 unknown or offline,
 *   506 ended (by the other party, or after this device's cancle()), 11012 incoming call; media (sub 6) 40101 connected, 40103 band;
 *   monitoring (sub 9) 519 watching, 1031 offline, 11035 busy, 11036 wrong password, 11037 not allowed,
 *   40147..40150 control ability 1,2,3,none, 506 ended;
 *   files (sub 7) 40112 offer, 40120 progress, 40122 sent, 40131 received, 40125 refused,
 *   40114 failed, 40115 cancelled by the other party;
 *   conference (sub 20) 124 room info, 111 self speaks, 106 other speaks, 107, 109 no chair, 110 wrong
 *   password, 127 full, 100 member in, 115 kicked, 118 message, 119
 *   resolution, 122/123 invite to speak; audio meeting (sub 21) 213 room info, 207 no chair, 208 wrong
 *   password, 215 full, 209 member in, 201 kicked, 204/205 forbid/allow one,
 *   214 message; 22222 connection lost, 716 forced offline, 40151 capability,
 *   40148 (sub 1) the account's attribute changed (FetchAttribute: 0 free account, 1 one with a balance).
 * The other party is played through the public static methods at the end; settle() lets the app and
 * the stand-in run until both are quiet. Its state belongs to one application: a new one starts afresh.
 */
@Implements(value = InteractionService.class, isInAndroidSdk = false)
public class ShadowInteractionService extends ShadowService {

	/** An account on the stand-in's server: this device's or another party's. */
	public static class Account {
		public String number, password, name = "", email = "", mobile = "", signature = "", address = "";
		public String boundMobile;
		public final List<String[]> bound = new ArrayList<String[]>(); // {account, type}
		public int capability = 0xFF;
		public double balance;
		public boolean online;
		/** how this party takes a call: "answer", "busy" or "ring" (until answerCall()/refuseCall()) */
		public String answer = "answer";
		public boolean monitorAllowed = true;
		public String monitorPwd = "";
		public int controlAbility;
		public String[] room, meetingRoom; // {title, password, introduction}
		final LinkedList<String[]> offline = new LinkedList<String[]>();
	}

	/** A conference, multicast or audio meeting room. */
	public static class Room {
		public String chair, title, pwd, intro, speaker, server; // server: the transfer server the chair named
		public boolean meeting, multicast, forbidden;
		public int capacity = 8;
		public final Map<String, Boolean> members = new LinkedHashMap<String, Boolean>(); // number -> may speak
		public final List<String[]> messages = new ArrayList<String[]>(); // {from, text}
	}

	static final Object LOCK = new Object();
	static Object app = new Object();
	static InteractionService service;
	static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	static final Map<String, Room> rooms = new HashMap<String, Room>(); // "c"/"m" + chair
	static final List<String[]> sent = new ArrayList<String[]>(); // {from, to, text}
	static final List<String> servers = new ArrayList<String>();
	static long nextNumber;
	static Account me;
	static String registered, mapNum, incomingNum, callPeer, monitorPeer;
	static int call, monitor, monitorId, localVideo, total, lastControl;
	static String[] message, changer, wordMsg;
	static Room room, meeting;
	static String[] fileIn, fileOut; // {from, name} / {to, path, name}
	static byte[] fileData;
	static final List<String[]> received = new ArrayList<String[]>(); // files this device's peers got: {to, path}
	static long framesIn, framesOut, bytesIn, bytesOut;

	@RealObject
	InteractionService realService;

	// ---- the engine's own thread ----

	private static final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
	private static volatile boolean busy;
	private static volatile long done;
	private static Thread engine;

	static void post(Runnable r) {
		synchronized (LOCK) {
			if (engine == null) {
				engine = new Thread("engine stand-in") {
					@Override
					public void run() {
						while (true) {
							Runnable next;
							try {
								next = queue.take();
							} catch (InterruptedException e) {
								return;
							}
							busy = true;
							try {
								next.run();
							} catch (Throwable t) {
								t.printStackTrace();
							} finally {
								busy = false;
								done++;
							}
						}
					}
				};
				engine.setDaemon(true);
				engine.start();
			}
		}
		queue.add(r);
	}

	/** Calls ReturnResult and waits until the callback thread it starts has run. */
	static void call(int code, int sub) {
		InteractionService s = service;
		if (s == null) {
			return;
		}
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		s.ReturnResult(code, sub);
		long end = System.currentTimeMillis() + 10000;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (before.contains(t)) {
				continue;
			}
			while (t.isAlive() && System.currentTimeMillis() < end) {
				StackTraceElement[] stack = t.getStackTrace();
				boolean callback = stack.length == 0;
				for (StackTraceElement e : stack) {
					callback |= e.getClassName().equals("com.dorrorel.android.CallbackRunnable3");
				}
				if (!callback) {
					break;
				}
				pause(2);
			}
		}
	}

	/**
	 * Answers after the server's round trip, a fifth of a second of the app's clock: by then the screen
	 * that the app opened meanwhile is up (a room's refusal is not a sticky broadcast).
	 */
	static void answerLater(final int code, final int sub) {
		new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				answer(code, sub);
			}
		}, 200);
	}

	static void answer(final int code, final int sub) {
		post(new Runnable() {
			public void run() {
				call(code, sub);
			}
		});
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Starts afresh when a new application (a new test or run) uses the stand-in. */
	static void sync() {
		Object current = RuntimeEnvironment.getApplication();
		synchronized (LOCK) {
			if (current == app) {
				return;
			}
			app = current;
			queue.clear();
			service = null;
			accounts.clear();
			rooms.clear();
			sent.clear();
			servers.clear();
			received.clear();
			nextNumber = 8000000001L; // the app takes 10-digit account numbers (PhoneUtils.isValidLocalNumber)
			me = null;
			registered = mapNum = incomingNum = callPeer = monitorPeer = null;
			call = monitor = monitorId = total = lastControl = 0;
			localVideo = 1;
			message = changer = wordMsg = null;
			room = meeting = null;
			fileIn = fileOut = null;
			fileData = null;
			framesIn = framesOut = bytesIn = bytesOut = 0;
			ShadowJni.reset();
		}
	}

	private void hello() {
		sync();
		service = realService;
	}

	static String digits(String s) {
		if (s == null) {
			return "";
		}
		String d = s.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
		return d;
	}

	static boolean same(String a, String b) {
		String x = digits(a), y = digits(b);
		if (x.length() == 0 || y.length() == 0) {
			return false;
		}
		return x.equals(y) || (Math.min(x.length(), y.length()) >= 8 && (x.endsWith(y) || y.endsWith(x)));
	}

	/** The account that a number, a bound mobile number or account, or a name stands for. */
	static Account find(String id) {
		if (id == null || id.length() == 0) {
			return null;
		}
		Account a = accounts.get(id);
		if (a != null) {
			return a;
		}
		for (Account b : accounts.values()) {
			if (same(id, b.number) || same(id, b.boundMobile) || id.equals(b.name)) {
				return b;
			}
			for (String[] x : b.bound) {
				if (id.equals(x[0]) || ("2".equals(x[1]) && same(id, x[0]))) {
					return b;
				}
			}
		}
		return null;
	}

	static String nameOf(String number) { Account a = accounts.get(number); return a != null ? a.name : ""; }

	static String[] info(String[] stored, Account a) {
		return stored != null ? stored : new String[] { a.name, "", "" };
	}

	static Account newAccount(String number, String password, String name) {
		Account a = new Account();
		a.number = number != null ? number : String.valueOf(nextNumber++);
		a.password = password;
		a.name = name != null ? name : "";
		accounts.put(a.number, a);
		return a;
	}

	// ---- service natives: sign-in, register, profile, bindings ----

	@Implementation
	protected String step(int index, int value) { hello(); return ""; }

	@Implementation
	protected void clearServer() {
		hello();
		synchronized (LOCK) {
			servers.clear();
		}
	}

	@Implementation
	protected void addServer(String server) {
		hello();
		synchronized (LOCK) {
			servers.add(server);
		}
	}

	@Implementation
	protected String GetLoginIp() {
		hello();
		synchronized (LOCK) { return servers.isEmpty() ? "" : servers.get(0); }
	}

	@Implementation
	protected int loginExten(String userId, String password, int band, int flags, String address, int mode, int feature) {
		hello();
		int code;
		synchronized (LOCK) {
			Account a = find(userId);
			if (a == null) {
				code = 557;
			} else if (!a.password.equals(password)) {
				code = 558;
			} else {
				me = a;
				a.online = true;
				code = 50014;
			}
		}
		answer(code, 1);
		return 0;
	}

	@Implementation
	protected void DirectLoginExten(int type) {
		hello();
		int code = 557;
		synchronized (LOCK) {
			Account a = registered != null ? accounts.get(registered) : null;
			if (a != null) {
				me = a;
				a.online = true;
				code = 50014;
			}
		}
		answer(code, 1);
	}

	@Implementation
	protected int loginout() { hello(); signOut(); return 0; }

	@Implementation
	protected int realse() { hello(); signOut(); return 0; }

	static void signOut() {
		synchronized (LOCK) {
			leave(room);
			leave(meeting);
			room = meeting = null;
			call = monitor = 0;
			callPeer = monitorPeer = null;
			if (me != null) {
				me.online = false;
			}
			me = null;
		}
	}

	@Implementation
	protected void RegNew(String[] info, int type, String device, int port) {
		hello();
		int code;
		synchronized (LOCK) {
			String name = info != null && info.length > 0 && info[0] != null ? info[0] : "";
			String pwd = info != null && info.length > 1 && info[1] != null ? info[1] : "";
			boolean taken = false;
			for (Account b : accounts.values()) {
				taken |= name.equals(b.name);
			}
			if (name.length() == 0 || pwd.length() == 0 || taken) {
				code = 504;
			} else {
				Account a = newAccount(null, pwd, name);
				a.email = info.length > 2 && info[2] != null ? info[2] : "";
				a.mobile = info.length > 3 && info[3] != null ? info[3] : "";
				registered = a.number;
				code = 503;
			}
		}
		answer(code, 14);
	}

	@Implementation
	protected String getRegNum() { hello(); return registered; }

	@Implementation
	protected int GetCapability() {
		hello();
		synchronized (LOCK) { return me != null ? me.capability : 0; }
	}

	/** 0 is a free account (the app then keeps to the free mode's limits). */
	@Implementation
	protected int FetchAttribute() {
		hello();
		synchronized (LOCK) { return me != null && me.balance > 0 ? 1 : 0; }
	}

	@Implementation
	protected void UpdateCapability() { hello(); answer(40151, 1); }

	@Implementation
	protected String[] GetClientInfo() {
		hello();
		synchronized (LOCK) {
			Account a = me;
			if (a == null) {
				return new String[6];
			}
			return new String[] { a.name, a.signature, a.address, a.email, a.mobile, a.number };
		}
	}

	/** The app hands {nick, company, mobile, e-mail, phone}; GetClientInfo gives them back in its own order. */
	@Implementation
	protected void ChangeInfo(String[] info) {
		hello();
		int code = 10421;
		synchronized (LOCK) {
			if (me != null && info != null && info.length >= 5) {
				me.name = info[0];
				me.signature = info[1];
				me.mobile = info[2];
				me.email = info[3];
				me.address = info[4];
				code = 10420;
			}
		}
		answer(code, 1);
	}

	@Implementation
	protected void ChangePwd(String oldPwd, String newPwd) {
		hello();
		int code = 526;
		synchronized (LOCK) {
			if (me != null && me.password.equals(oldPwd) && newPwd != null && newPwd.length() > 0) {
				me.password = newPwd;
				code = 525;
			}
		}
		answer(code, 1);
	}

	static boolean mobileTaken(String number) { Account other = find(number); return other != null && other != me; }

	@Implementation
	protected void MobileBind(String number) {
		hello();
		int code = 40106;
		synchronized (LOCK) {
			if (me != null && number != null && number.length() > 0 && !mobileTaken(number)) {
				me.boundMobile = number;
				code = 40105;
			}
		}
		answer(code, 1);
	}

	@Implementation
	protected void Modifybindmobile(String number) {
		hello();
		int code = 40136;
		synchronized (LOCK) {
			if (me != null && me.boundMobile != null && number != null && number.length() > 0 && !mobileTaken(number)) {
				me.boundMobile = number;
				code = 40135;
			}
		}
		answer(code, 1);
	}

	@Implementation
	protected void Deletebindmobile() {
		hello();
		int code = 40138;
		synchronized (LOCK) {
			if (me != null && me.boundMobile != null) {
				me.boundMobile = null;
				code = 40137;
			}
		}
		answer(code, 1);
	}

	@Implementation
	protected void querybindmob() {
		hello();
		synchronized (LOCK) {
			answer(me != null && me.boundMobile != null ? 40110 : 40111, 1);
		}
	}

	@Implementation
	protected String getbindnumber() {
		hello();
		synchronized (LOCK) { return me != null ? me.boundMobile : null; }
	}

	@Implementation
	protected void AccountBind(String name, int type) {
		hello();
		int code = 40156;
		synchronized (LOCK) {
			Account other = find(name);
			if (me != null && name != null && name.length() > 0) {
				if (other != null && other != me) {
					code = 40133;
				} else {
					if (other == null) {
						me.bound.add(new String[] { name, String.valueOf(type) });
					}
					code = 40155;
				}
			}
		}
		answer(code, 1);
	}

	static String[] bindingOf(String name, int type) {
		for (String[] x : me.bound) {
			if (x[0].equals(name) && x[1].equals(String.valueOf(type))) {
				return x;
			}
		}
		return null;
	}

	@Implementation
	protected void DeleteBindAccount(String name, int type) {
		hello();
		int code = 40160;
		synchronized (LOCK) {
			String[] x = me != null ? bindingOf(name, type) : null;
			if (x != null) {
				me.bound.remove(x);
				code = 40159;
			}
		}
		answer(code, 1);
	}

	@Implementation
	protected void ModifyBindAccount(String oldName, String newName, int type) {
		hello();
		int code = 40162;
		synchronized (LOCK) {
			String[] x = me != null ? bindingOf(oldName, type) : null;
			if (x != null && newName != null && newName.length() > 0 && find(newName) == null) {
				x[0] = newName;
				code = 40161;
			}
		}
		answer(code, 1);
	}

	@Implementation
	protected void QueryBindAccount() {
		hello();
		synchronized (LOCK) {
			answer(me != null ? 40157 : 40158, 1);
		}
	}

	@Implementation
	protected int GetBindedCount() {
		hello();
		synchronized (LOCK) { return me != null ? me.bound.size() : 0; }
	}

	@Implementation
	protected String GetBindedAccount(int index) {
		hello();
		synchronized (LOCK) { return me != null && index < me.bound.size() ? me.bound.get(index)[0] : null; }
	}

	@Implementation
	protected int GetBindedType(int index) {
		hello();
		synchronized (LOCK) { return me != null && index < me.bound.size() ? Integer.parseInt(me.bound.get(index)[1]) : 0; }
	}

	@Implementation
	protected void StMapNum(String number) {
		hello();
		int code = 40140;
		synchronized (LOCK) {
			Account a = find(number);
			if (a != null) {
				mapNum = a.number;
				code = 40141;
			}
		}
		answer(code, 3);
	}

	@Implementation
	protected String GetMapNum() { hello(); return mapNum; }

	@Implementation
	protected void DecStatus(String number) {
		hello();
		synchronized (LOCK) {
			Account a = find(number);
			answer(a != null && a.online ? 40142 : 40143, 3);
		}
	}

	@Implementation
	protected void UpdateDisplay(String number) { hello(); }

	@Implementation
	protected void setSimStrict(int strict) { hello(); }

	@Implementation
	protected void CreateContact() { hello(); }

	@Implementation
	protected void CreateTransfer() { hello(); }

	@Implementation
	protected void CreateTalkWatch(boolean record, boolean pull) { hello(); }

	// ---- text messages ----

	@Implementation
	protected void CreateTextMsg(String server) { hello(); answer(10004, 10); }

	@Implementation
	protected void ConnectOflServer() { hello(); answer(10005, 10); }

	@Implementation
	protected void clearOflServer() { hello(); }

	@Implementation
	protected void addOflServer(String server) { hello(); }

	@Implementation
	protected void QueryOflMsg() {
		hello();
		post(new Runnable() {
			public void run() {
				synchronized (LOCK) {
					if (me == null || me.offline.isEmpty()) {
						total = 0;
						return;
					}
					message = me.offline.removeFirst();
					total = me.offline.size() + 1;
				}
				call(10003, 10);
			}
		});
	}

	/** The app hands the receiver, the text, 2 and the kind (0 text, 1 video invitation, 3 audio invitation). */
	@Implementation
	protected void SendTextMsgExten(String to, String text, int type, int kind) {
		hello();
		synchronized (LOCK) {
			Account a = find(to);
			if (me == null || a == null) {
				answer(10001, 10);
				return;
			}
			sent.add(new String[] { me.number, a.number, text });
			if (a == me) {
				deliver(me.number, a.number, text);
			} else if (!a.online) {
				a.offline.add(new String[] { me.number, text, now() });
			}
		}
	}

	static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

	static void deliver(final String from, String to, final String text) {
		final Account a = find(to);
		if (a == null) {
			return;
		}
		post(new Runnable() {
			public void run() {
				synchronized (LOCK) {
					if (a != me || service == null) {
						a.offline.add(new String[] { from, text, now() });
						return;
					}
					message = new String[] { from, text, now() };
					total = 1;
				}
				call(10002, 10);
			}
		});
	}

	@Implementation
	protected int GetMsgTotalNum() { hello(); return total; }

	@Implementation
	protected String GetMsgSendTvnum() { hello(); String[] m = message; return m != null ? m[0] : null; }

	@Implementation
	protected String GetMsgContext() { hello(); String[] m = message; return m != null ? m[1] : null; }

	@Implementation
	protected String GetMsgTime() { hello(); String[] m = message; return m != null ? m[2] : null; }

	// ---- calls ----

	@Implementation
	protected int CallPhone(String number) {
		hello();
		synchronized (LOCK) {
			Account a = find(number);
			if (me == null || a == null || a == me || !a.online) {
				answer(1031, 8);
			} else if ("busy".equals(a.answer) || call != 0 || monitor != 0) {
				answer(507, 8);
			} else {
				callPeer = a.number;
				call = 1;
				answer(518, 8);
				if ("answer".equals(a.answer)) {
					connect(8);
				}
			}
		}
		return 0;
	}

	/** The call (sub 8) or monitoring (sub 9) is taken, then the media connect. */
	static void connect(int sub) {
		if (sub == 8) {
			call = 3;
		}
		answer(519, sub);
		media();
	}

	static void media() { answer(40101, 6); answer(40103, 6); }

	@Implementation
	protected String getIncomingNum() { hello(); return incomingNum; }

	@Implementation
	protected int beginLisent() {
		hello();
		synchronized (LOCK) {
			if (call == 2) {
				connect(8);
			}
		}
		return 0;
	}

	@Implementation
	protected int cancle() {
		hello();
		synchronized (LOCK) {
			if (call != 0) {
				answer(506, 8); // the engine reports the call's end, as when the other party ends it
			}
			if (monitor != 0) {
				answer(506, 9); // and a monitoring's end likewise
			}
			call = 0;
			monitor = 0;
			callPeer = monitorPeer = null;
		}
		return 0;
	}

	// ---- monitoring and multicast ----

	@Implementation
	protected int Monitoring(String number, String pwd, int camera) {
		hello();
		synchronized (LOCK) {
			Account a = find(number);
			if (me == null || a == null || a == me || !a.online) {
				answer(1031, 9);
			} else if ("busy".equals(a.answer) || call != 0 || monitor != 0) {
				answer(11035, 9);
			} else if (!a.monitorAllowed) {
				answer(11037, 9);
			} else if (!a.monitorPwd.equals(pwd == null ? "" : pwd)) {
				answer(11036, 9);
			} else {
				monitorPeer = a.number;
				monitor = 1;
				monitorId = camera;
				connect(9);
			}
		}
		return 0;
	}

	@Implementation
	protected String getMorNum() { hello(); return monitorPeer; }

	@Implementation
	protected int GetMonitorId() { hello(); return monitorId; }

	@Implementation
	protected void SetMonitoringPwd(int allow, String pwd) {
		hello();
		synchronized (LOCK) {
			if (me != null) {
				me.monitorAllowed = allow == 1;
				me.monitorPwd = pwd != null ? pwd : "";
			}
		}
	}

	@Implementation
	protected int GetMonitoringAllow() {
		hello();
		synchronized (LOCK) { return me != null && me.monitorAllowed ? 1 : 0; }
	}

	@Implementation
	protected String GetMonitoringPwd() {
		hello();
		synchronized (LOCK) { return me != null ? me.monitorPwd : ""; }
	}

	@Implementation
	protected int SetControlAbility(int ability) {
		hello();
		synchronized (LOCK) {
			if (me != null) {
				me.controlAbility = ability;
			}
		}
		return 0;
	}

	@Implementation
	protected void QueryControlAbility() {
		hello();
		synchronized (LOCK) {
			Account a = monitor == 1 ? accounts.get(monitorPeer) : null;
			if (a != null) {
				int ability = a.controlAbility;
				answer(ability >= 1 && ability <= 3 ? 40146 + ability : 40150, 9);
			}
		}
	}

	/** 1 closer, 2 farther: what this device, watching, asks of the other one's camera. */
	@Implementation
	protected void ChangeControlState(int state) { hello(); lastControl = state; }

	@Implementation
	protected void IsMultiMonitor(int multicast) {
		hello();
		synchronized (LOCK) {
			if (room != null) {
				room.multicast = multicast == 1;
			}
		}
	}

	// ---- conferences and multicast (Ioffice) ----

	@Implementation
	protected int IofficeConnect(String name, String pwd, boolean office, int video) {
		hello();
		localVideo = video;
		answer(124, 20);
		return 0;
	}

	@Implementation
	protected String[] IofficeGetKtvInfo() {
		hello();
		synchronized (LOCK) { return me != null ? info(me.room, me).clone() : null; }
	}

	/** The app hands title, password, introduction and the transfer server. */
	@Implementation
	protected int IofficeMasterLogin(String title, String pwd, String intro, String server) {
		hello();
		synchronized (LOCK) {
			if (me == null) {
				return -1;
			}
			room = open(me.number, false, title, pwd, intro);
			room.server = server;
			me.room = new String[] { title, pwd, intro };
			media();
			answer(111, 20);
		}
		return 0;
	}

	static Room open(String chair, boolean isMeeting, String title, String pwd, String intro) {
		Room r = new Room();
		r.chair = chair;
		r.speaker = chair;
		r.meeting = isMeeting;
		r.title = title;
		r.pwd = pwd != null ? pwd : "";
		r.intro = intro;
		rooms.put((isMeeting ? "m" : "c") + chair, r);
		return r;
	}

	static Room roomOf(String number, boolean isMeeting) { Account a = find(number); return rooms.get((isMeeting ? "m" : "c") + (a != null ? a.number : number)); }

	/** The app hands the chair's number and the password. */
	@Implementation
	protected int IofficeParticipateLogin(String number, String pwd) {
		hello();
		synchronized (LOCK) {
			Room r = roomOf(number, false);
			if (me == null || r == null) {
				answerLater(109, 20);
			} else if (!r.pwd.equals(pwd == null ? "" : pwd)) {
				answerLater(110, 20);
			} else if (r.members.size() + 1 >= r.capacity) {
				answerLater(127, 20);
			} else {
				r.members.put(me.number, Boolean.TRUE);
				room = r;
				media();
				answer(119, 20);
				event(106, 20, r.speaker);
			}
		}
		return 0;
	}

	/** Sends a room event whose ChangerInfo is the given member. */
	static void event(final int code, final int sub, final String number) {
		post(new Runnable() {
			public void run() {
				changer = new String[] { number, nameOf(number) };
				call(code, sub);
			}
		});
	}

	static void leave(Room r) {
		if (r == null || me == null) {
			return;
		}
		if (r.chair.equals(me.number)) {
			rooms.remove((r.meeting ? "m" : "c") + r.chair);
		} else {
			r.members.remove(me.number);
		}
	}

	@Implementation
	protected void IofficeRelease() {
		hello();
		synchronized (LOCK) {
			leave(room);
			room = null;
		}
	}

	@Implementation
	protected int IofficeInviteSpeak(String number) {
		hello();
		synchronized (LOCK) {
			if (room == null || !room.members.containsKey(number)) {
				return -1;
			}
			room.speaker = number;
			event(122, 20, number);
			event(106, 20, number);
		}
		return 0;
	}

	@Implementation
	protected int IofficeCancelInviteSpeak(String number) {
		hello();
		synchronized (LOCK) {
			if (room == null || !number.equals(room.speaker)) {
				return -1;
			}
			room.speaker = room.chair;
			event(123, 20, number);
			event(107, 20, number);
		}
		return 0;
	}

	@Implementation
	protected int IofficeForbidSpeak() {
		hello();
		synchronized (LOCK) {
			if (room != null) {
				room.forbidden = true;
			}
		}
		return 0;
	}

	@Implementation
	protected int IofficeAllowSpeak() {
		hello();
		synchronized (LOCK) {
			if (room != null) {
				room.forbidden = false;
			}
		}
		return 0;
	}

	@Implementation
	protected int IofficeKickout(String number) {
		hello();
		synchronized (LOCK) {
			if (room == null || room.members.remove(number) == null) {
				return -1;
			}
			event(115, 20, number);
		}
		return 0;
	}

	@Implementation
	protected int IofficeApplySpeak() {
		hello();
		synchronized (LOCK) {
			if (room != null && me != null && !room.forbidden) {
				room.speaker = me.number;
				event(111, 20, me.number);
			}
		}
		return 0;
	}

	@Implementation
	protected int IofficeCancelApplySpeak() {
		hello();
		synchronized (LOCK) {
			if (room != null && me != null && me.number.equals(room.speaker)) {
				room.speaker = room.chair;
				event(113, 20, me.number);
			}
		}
		return 0;
	}

	/** 0 asks the chair to speak, 1 closes and 2 opens this device's video. */
	@Implementation
	protected int IofficeRing(int ring) { hello(); return 0; }

	/** The app hands "", the text, its length, the formatted text and its length. */
	@Implementation
	protected int IofficeSendWordMsg(String from, String text, int length, String formatted, int size) {
		hello();
		synchronized (LOCK) {
			if (room == null || me == null) {
				return -1;
			}
			room.messages.add(new String[] { me.number, text });
		}
		return 0;
	}

	@Implementation
	protected String[] IofficeGetWordMsg() { hello(); return wordMsg; }

	@Implementation
	protected int[] IofficeGetSpeakerResolution() {
		hello();
		return new int[] { 2, localVideo };
	}

	// ---- audio meetings ----

	@Implementation
	protected int AudioMeetingConnect(String number, String name) { hello(); answer(213, 21); return 0; }

	@Implementation
	protected String[] AudioMeetingGetInfo() {
		hello();
		synchronized (LOCK) { return me != null ? info(me.meetingRoom, me).clone() : new String[3]; }
	}

	@Implementation
	protected int AudioMeetingMasterLogin(String title, String pwd, String intro, String server) {
		hello();
		synchronized (LOCK) {
			if (me == null) {
				return -1;
			}
			meeting = open(me.number, true, title, pwd, intro);
			meeting.server = server;
			me.meetingRoom = new String[] { title, pwd, intro };
			answer(40101, 6);
		}
		return 0;
	}

	@Implementation
	protected int AudioMeetingParticipateLogin(String number, String pwd) {
		hello();
		synchronized (LOCK) {
			Room r = roomOf(number, true);
			if (me == null || r == null) {
				answerLater(207, 21);
			} else if (!r.pwd.equals(pwd == null ? "" : pwd)) {
				answerLater(208, 21);
			} else if (r.members.size() + 1 >= r.capacity) {
				answerLater(215, 21);
			} else {
				r.members.put(me.number, Boolean.valueOf(!r.forbidden));
				meeting = r;
				answer(40101, 6);
			}
		}
		return 0;
	}

	@Implementation
	protected void AudioMeetingRelease() {
		hello();
		synchronized (LOCK) {
			leave(meeting);
			meeting = null;
		}
	}

	private static int speak(String number, boolean allowed, int code) {
		synchronized (LOCK) {
			if (meeting == null || !meeting.members.containsKey(number)) {
				return -1;
			}
			meeting.members.put(number, Boolean.valueOf(allowed));
			event(code, 21, number);
		}
		return 0;
	}

	@Implementation
	protected int AudioMeetingForbidOneSpeak(String number) { hello(); return speak(number, false, 204); }

	@Implementation
	protected int AudioMeetingCancelForbidOneSpeak(String number) { hello(); return speak(number, true, 205); }

	private static int speakAll(boolean allowed) {
		synchronized (LOCK) {
			if (meeting == null) {
				return -1;
			}
			meeting.forbidden = !allowed;
			for (String n : meeting.members.keySet()) {
				meeting.members.put(n, Boolean.valueOf(allowed));
			}
		}
		return 0;
	}

	@Implementation
	protected int AudioMeetingForbidAllSpeak() { hello(); return speakAll(false); }

	@Implementation
	protected int AudioMeetingCancelForbidAllSpeak() { hello(); return speakAll(true); }

	@Implementation
	protected int AudioMeetingKickout(String number) {
		hello();
		synchronized (LOCK) {
			if (meeting == null || meeting.members.remove(number) == null) {
				return -1;
			}
			event(201, 21, number);
		}
		return 0;
	}

	@Implementation
	protected int AudioMeetingSendWordMsg(String from, String text, int length, String formatted, int size) {
		hello();
		synchronized (LOCK) {
			if (meeting == null || me == null) {
				return -1;
			}
			meeting.messages.add(new String[] { me.number, text });
		}
		return 0;
	}

	@Implementation
	protected String[] AudioMeetingGetWordMsg() { hello(); return wordMsg; }

	/** Who is in this device's conference (meeting false) or meeting, this device left out. */
	static Object[][] members(boolean isMeeting) {
		synchronized (LOCK) {
			Room r = isMeeting ? meeting : room;
			List<Object[]> list = new ArrayList<Object[]>();
			if (r != null) {
				List<String> all = new ArrayList<String>();
				all.add(r.chair);
				all.addAll(r.members.keySet());
				for (String n : all) {
					if (me != null && n.equals(me.number)) {
						continue;
					}
					int status = isMeeting ? (n.equals(r.chair) || Boolean.TRUE.equals(r.members.get(n)) ? 0x18 : 0)
							: (n.equals(r.speaker) ? 0x60 : 0);
					list.add(new Object[] { n, nameOf(n), Integer.valueOf(status) });
				}
			}
			return list.toArray(new Object[0][]);
		}
	}

	// ---- files ----

	@Implementation
	protected void FileTransfer(String to, String path, String name) {
		hello();
		synchronized (LOCK) {
			Account a = find(to);
			if (me == null || a == null || !a.online) {
				answer(40114, 7);
				return;
			}
			fileOut = new String[] { a.number, path, name };
		}
	}

	@Implementation
	protected String FileGetRcvTel() { hello(); String[] f = fileIn; return f != null ? f[0] : null; }

	@Implementation
	protected String FileGetFileName() { hello(); String[] f = fileIn; return f != null ? f[1] : null; }

	/** In KB, as the app counts the files it sends. */
	@Implementation
	protected long FileGetFileSize() { hello(); byte[] d = fileData; return d != null ? (d.length + 1023) / 1024 : 0; }

	@Implementation
	protected int FileRemaininfo() { hello(); return 0; }

	/** Takes the path the app saves the offered file at; the data comes when the other party sends it (finishFile()). */
	@Implementation
	protected void FileAgree(String path) {
		hello();
		synchronized (LOCK) {
			if (fileIn == null || fileData == null || path == null) {
				answer(40114, 7);
				return;
			}
			fileIn = new String[] { fileIn[0], fileIn[1], path };
		}
	}

	@Implementation
	protected void FileReject() {
		hello();
		synchronized (LOCK) {
			fileIn = null;
			fileData = null;
		}
	}

	@Implementation
	protected void FileCancel() {
		hello();
		synchronized (LOCK) {
			fileIn = null;
			fileOut = null;
		}
	}

	@Implementation
	protected void FileContinue(int id) { hello(); }

	// ---- frames for the video screens ----

	/** Writes a frame a fifth of a second into the activity's receive buffer (field name) and wakes its reader. */
	static void startFrames(final Object activity, final String field) {
		final Object owner = app;
		Thread t = new Thread("stand-in frames") {
			@Override
			public void run() {
				int n = 0;
				while (owner == app && !Boolean.TRUE.equals(stopped.get(activity)) && !Boolean.FALSE.equals(read(activity, "running"))) {
					Object b = read(activity, field);
					if (b instanceof ByteBuffer) {
						ByteBuffer buf = (ByteBuffer) b;
						synchronized (buf) {
							byte v = (byte) (n++ * 16);
							for (int i = 0; i < buf.capacity(); i++) {
								buf.put(i, v);
							}
							framesIn++;
							bytesIn += buf.capacity();
							buf.notifyAll();
						}
					}
					pause(200);
				}
			}
		};
		stopped.put(activity, Boolean.FALSE);
		t.setDaemon(true);
		t.start();
	}

	static final Map<Object, Boolean> stopped = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<Object, Boolean>());

	static void stopFrames(Object activity) { stopped.put(activity, Boolean.TRUE); }

	static void sentFrame(int length) { framesOut++; bytesOut += length; }

	static Object read(Object o, String field) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	// ======== the other party, for tests and runs ========

	/** Adds an account of another party (number null: the server gives one) and returns its number. */
	public static String addAccount(String number, String password, String name) {
		sync();
		synchronized (LOCK) {
			Account a = newAccount(number, password, name);
			a.online = true;
			return a.number;
		}
	}

	/** The account behind a number (to set its answer, monitor password, balance ...), or null. */
	public static Account account(String number) {
		sync();
		synchronized (LOCK) {
			return find(number);
		}
	}

	/** The number signed in on this device, or null. */
	public static String signedIn() {
		sync();
		synchronized (LOCK) {
			return me != null ? me.number : null;
		}
	}

	/** Sets an account's balance; one signed in here is told its attribute changed (40148: a paid account leaves the free mode). */
	public static void setBalance(String number, double balance) {
		sync();
		synchronized (LOCK) {
			Account a = find(number);
			if (a != null) {
				a.balance = balance;
				if (a == me) {
					answer(40148, 1);
				}
			}
		}
	}

	/** The text messages that this device sent: {from, to, text}. */
	public static List<String[]> sentMessages() {
		sync();
		synchronized (LOCK) {
			return new ArrayList<String[]>(sent);
		}
	}

	/** Another party sends a text message to an account (held until it signs in if it is not on this device). */
	public static void sendMessage(String from, String to, String text) {
		sync();
		synchronized (LOCK) {
			deliver(from, to, text);
		}
	}

	/** The chair of an open conference or meeting invites this device with a text message, as the app does. */
	public static void invite(String chair, boolean meetingRoom) {
		sync();
		synchronized (LOCK) {
			Room r = roomOf(chair, meetingRoom);
			if (r == null || me == null) {
				return;
			}
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
			deliver(r.chair, me.number, "#invite#" + (meetingRoom ? "AUDIO" : "VIDEO") + "#" + r.chair + "#" + r.title + "#"
					+ r.pwd + "#" + time + "#" + r.intro + "#");
		}
	}

	/** Another party calls this device; false when the engine finds it busy or signed out. */
	public static boolean ring(String from) {
		sync();
		synchronized (LOCK) {
			if (me == null || service == null || call != 0 || monitor != 0) {
				return false;
			}
			incomingNum = from;
			callPeer = from;
			call = 2;
			answer(11012, 8);
			return true;
		}
	}

	/** The called party (answer mode "ring") takes this device's call. */
	public static void answerCall() {
		sync();
		synchronized (LOCK) {
			if (call == 1) {
				connect(8);
			}
		}
	}

	/** The other party refuses this device's call, or stops calling it before it answers. */
	public static void refuseCall() {
		sync();
		synchronized (LOCK) {
			if (call == 1) {
				call = 0;
				answer(611, 8);
			} else if (call == 2) {
				call = 0;
				answer(506, 8);
			}
		}
	}

	/** The other party hangs up a call under way. */
	public static void hangUp() {
		sync();
		synchronized (LOCK) {
			if (call != 0) {
				call = 0;
				callPeer = null;
				answer(506, 8);
			}
		}
	}

	/** Another party starts watching this device's camera; false when refused (password, not allowed, busy). */
	public static boolean watch(String from, String pwd, int camera) {
		sync();
		synchronized (LOCK) {
			if (me == null || !me.monitorAllowed || !me.monitorPwd.equals(pwd == null ? "" : pwd) || call != 0 || monitor != 0) {
				return false;
			}
			monitorPeer = from;
			monitor = 2;
			monitorId = camera;
			connect(9);
			return true;
		}
	}

	/** The other side of a monitoring session ends it. */
	public static void endWatch() {
		sync();
		synchronized (LOCK) {
			if (monitor != 0) {
				monitor = 0;
				monitorPeer = null;
				answer(506, 9);
			}
		}
	}

	/** What this device last asked of a watched camera: 1 closer, 2 farther. */
	public static int lastControl() { return lastControl; }

	/** Another party offers this device a file. */
	public static void offerFile(final String from, final String name, final byte[] data) {
		sync();
		post(new Runnable() {
			public void run() {
				synchronized (LOCK) {
					fileIn = new String[] { from, name };
					fileData = data;
				}
				call(40112, 7);
			}
		});
	}

	/** The other party cancels the file it offered or is receiving. */
	public static void cancelFile() {
		sync();
		synchronized (LOCK) {
			if (fileIn != null || fileOut != null) {
				fileIn = fileOut = null;
				answer(40115, 7);
			}
		}
	}

	/** The receiver takes (the whole file goes, {to, path} lands in receivedFiles()) or refuses the file this device sends. */
	public static void answerFile(boolean accept) {
		sync();
		synchronized (LOCK) {
			if (fileOut == null) {
				return;
			}
			if (accept) {
				received.add(new String[] { fileOut[0], fileOut[1] });
				answer(40120, 7);
				answer(40122, 7);
			} else {
				answer(40125, 7);
			}
			fileOut = null;
		}
	}

	/** The other party's file, accepted by this device, arrives whole at the path the app gave (a folder gets the file's own name). */
	public static void finishFile() {
		sync();
		synchronized (LOCK) {
			if (fileIn == null || fileIn.length < 3) {
				return;
			}
			File file = new File(fileIn[2]);
			if (file.isDirectory()) {
				file = new File(file, fileIn[1]);
			}
			try {
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				out.write(fileData);
				out.close();
				answer(40120, 7);
				answer(40131, 7);
			} catch (Exception e) {
				answer(40114, 7);
			}
			fileIn = null;
		}
	}

	public static List<String[]> receivedFiles() {
		sync();
		synchronized (LOCK) {
			return new ArrayList<String[]>(received);
		}
	}

	/** Another party opens a conference (meeting false) or audio meeting that it chairs. */
	public static Room openRoom(String chair, boolean isMeeting, String title, String pwd, String intro) {
		sync();
		synchronized (LOCK) {
			Account a = find(chair);
			return open(a != null ? a.number : chair, isMeeting, title, pwd, intro);
		}
	}

	/** The room that a number chairs, or null. */
	public static Room room(String chair, boolean isMeeting) {
		sync();
		synchronized (LOCK) {
			return roomOf(chair, isMeeting);
		}
	}

	/** Another party joins a room: this device, if in it, is told. */
	public static void join(String chair, boolean isMeeting, String member) {
		sync();
		synchronized (LOCK) {
			Room r = roomOf(chair, isMeeting);
			if (r != null) {
				r.members.put(member, Boolean.valueOf(!r.forbidden));
				tell(r, isMeeting ? 209 : 100, member);
			}
		}
	}

	/** A member says something in a room. */
	public static void say(String chair, boolean isMeeting, final String member, final String text) {
		sync();
		synchronized (LOCK) {
			final Room r = roomOf(chair, isMeeting);
			if (r == null || (r != room && r != meeting)) {
				return;
			}
			r.messages.add(new String[] { member, text });
			final int code = isMeeting ? 214 : 118;
			post(new Runnable() {
				public void run() {
					wordMsg = new String[] { member, nameOf(member), text, "0" };
					call(code, r.meeting ? 21 : 20);
				}
			});
		}
	}

	/**
	 * The chair's other doings toward this device, by the code the engine reports: conference 120/121
	 * invites it to speak or not, 112/114 allows/forbids speaking, 104/105 forbids/allows a member,
	 * 102 kicks it out, 103 a member rings; meeting 211/212 forbids/allows it, 202/203 all, 200 kicks it.
	 */
	public static void roomEvent(String chair, boolean isMeeting, int code, String member) {
		sync();
		synchronized (LOCK) {
			Room r = roomOf(chair, isMeeting);
			if (r == null) {
				return;
			}
			if ((code == 102 || code == 200) && me != null) {
				r.members.remove(me.number);
			}
			tell(r, code, member);
		}
	}

	static void tell(Room r, int code, String member) {
		if (r == room || r == meeting) {
			event(code, r.meeting ? 21 : 20, member);
		}
	}

	/** The connection to the server drops (the app reconnects), or the server forces this device off. */
	public static void dropConnection() { sync(); answer(22222, 2); }

	public static void forceOffline() { sync(); signOut(); answer(716, 1); }

	/**
	 * Runs the app and the stand-in until both are quiet: the main looper's due tasks, the engine's
	 * answers and the callbacks they start. Call it on the main (test) thread.
	 */
	public static void settle() {
		for (int round = 0; round < 100; round++) {
			long before = done;
			ShadowLooper.idleMainLooper();
			quiet();
			ShadowLooper.idleMainLooper();
			if (done == before && queue.isEmpty() && !busy && ShadowLooper.shadowMainLooper().isIdle()) {
				return;
			}
		}
	}

	/** Waits for the engine (up to 10 s) and for the app's worker threads (up to 1 s). */
	static void quiet() {
		long start = System.currentTimeMillis();
		do {
			pause(20);
		} while ((busy || !queue.isEmpty() || (System.currentTimeMillis() < start + 1000 && working()))
				&& System.currentTimeMillis() < start + 10000);
	}

	/** An app thread (a *Thread or a BackgroundTask of the app, not one that waits for frames) still running. */
	static boolean working() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			Thread t = e.getKey();
			if (t == Thread.currentThread() || t.getState() == Thread.State.WAITING || Looper.getMainLooper().getThread() == t) {
				continue;
			}
			StackTraceElement[] s = e.getValue();
			int i = s.length - 1;
			while (i > 0 && s[i].getClassName().startsWith("java.")) {
				i--;
			}
			if (i >= 0) {
				String c = s[i].getClassName();
				if (c.startsWith("com.dorrorel.android.") && (c.endsWith("Thread") || c.startsWith("com.dorrorel.android.task.BackgroundTask$")) && !c.contains("Receive") && !c.contains("Loop")
						&& !c.contains("RcvWait")) {
					return true;
				}
			}
		}
		return false;
	}
}
