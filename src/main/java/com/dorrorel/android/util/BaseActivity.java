/*
 * Abstract base for the app's screens. It wraps each subclass layout under a shared title bar,
 * applies the stored locale, orientation and theme background, and builds a common options menu
 * for language, about, feedback, settings, logout and quit. A subclass passes its layout id to
 * setLayoutAndInit, which runs buildUI; buildUI then calls the subclass hooks in a fixed order:
 * initLayout, initData, initListeners, restoreState. Shared state such as locale, theme, account,
 * connection state and the foreground flag lives in the GlobalData application object. A broadcast
 * receiver registered in onCreate and unregistered in onDestroy listens for app-wide actions,
 * while logout and quit are requested by broadcasts sent from the menu handler.
 */
package com.dorrorel.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.android.CallLogActivity;
import com.dorrorel.android.ContactListActivity;
import com.dorrorel.android.FeedbackActivity;
import com.dorrorel.android.FirstActivity;
import com.dorrorel.android.LoginActivity;
import com.dorrorel.android.LoginCtActivity;
import com.dorrorel.android.LoginViboActivity;
import com.dorrorel.android.MainActivityGroup;
import com.dorrorel.android.MessageActivity;
import com.dorrorel.android.MonitorActivity;
import com.dorrorel.android.MonitoredActivity;
import com.dorrorel.android.PhonecallActivity;
import com.dorrorel.android.RegisterActivity;
import com.dorrorel.android.SimpleLoginActivity;
import com.dorrorel.android.SimpleRegisterActivity;
import com.dorrorel.android.SimpleRegisterLoginActivity;
import com.dorrorel.android.SimpleSettingListActivity;
import com.dorrorel.android.StartActivity;
import com.dorrorel.android.OldDialerActivity;
import com.dorrorel.android.phonecall.R;

import java.util.Locale;
import java.util.Properties;

public abstract class BaseActivity extends Activity {

	/**
	 * Static, so it is shared by every BaseActivity in the process. It starts true and is cleared
	 * on the first window-focus gain, so only that first focus gain in the whole process triggers
	 * refreshUI.
	 */
	private static boolean focusHandled = true;

	/**
	 * Captured in onCreateOptionsMenu so refreshUI can repopulate the same menu after a language
	 * change. It stays null until the menu is first created.
	 */
	private Menu optionsMenu = null;

	/**
	 * Runs the delayed config-change runnable and the logout countdown. onDestroy removes all of
	 * its pending callbacks.
	 */
	public Handler handler = new Handler();
	/**
	 * -1 means no layout has been given, and buildUI does nothing until setLayoutAndInit supplies
	 * an id.
	 */
	private int layoutResId = -1;
	/**
	 * The subclass's inflated layout, placed below the title. applyBackground dereferences it, so
	 * it must already be built by buildUI.
	 */
	protected View contentView = null;

	/**
	 * Both are recreated on every buildUI call, so references to them from an earlier build go
	 * stale after refreshUI.
	 */
	private TextView titleView = null;
	private ViewGroup rootLayout = null;

	/**
	 * Reset to 10 just before countdownRunnable is first posted for the logout dialog.
	 */
	int countdown = 10;
	/**
	 * Created only on the first logout selection; later selections skip the dialog setup but still
	 * send the logout or cancel broadcast.
	 */
	public ProgressDialog logoutDialog;

	private ActivityBroadcastReceiver statusReceiver = null;

	/**
	 * Assigned in onCreate from getApplication(); every other method reads it, so none may run
	 * before onCreate.
	 */
	public GlobalData globalData;

	private Runnable configChangeRunnable = new CallbackRunner(this);
	Runnable countdownRunnable = new ForceCloseCountdown(this);

	/**
	 * One receiver for twelve app-wide actions. It is called once per instance from onCreate,
	 * matching the single unregisterReceiver in onDestroy.
	 */
	private void registerStatusReceiver() {
		statusReceiver = new ActivityBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.locale");
		filter.addAction("com.dorrorel.android.phonecall.msg.logout.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.login.cancel.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.login.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.exception");
		filter.addAction("com.dorrorel.android.phonecall.msg.force.offline");
		filter.addAction("com.dorrorel.android.phonecall.msg.network.disconnected");
		filter.addAction("com.dorrorel.android.phonecall.msg.orientation");
		filter.addAction("com.dorrorel.android.phonecall.msg.notification.response");
		filter.addAction("com.dorrorel.android.phonecall.msg.skin.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.title.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.check.network");
		registerReceiver(statusReceiver, filter);
	}

	/**
	 * First hook run by buildUI, after setContentView, so views inside contentView can already be
	 * looked up.
	 */
	public abstract void initLayout();

	/**
	 * Last hook. It receives savedInstanceState on the first build and getInstanceState() output
	 * when refreshUI rebuilds; either may be null.
	 */
	public abstract void restoreState(Bundle savedInstanceState);

	/**
	 * The entry point a subclass uses to show its layout. Without it layoutResId stays -1 and
	 * buildUI is a no-op.
	 */
	public void setLayoutAndInit(Bundle savedInstanceState, int resId) {
		this.layoutResId = resId;
		buildUI(savedInstanceState);
	}

	/**
	 * Applies the locale to GlobalData, the JVM default and the base resources, then persists it
	 * as "language,country". For example, Locale("zh","CN") is stored as "zh,CN" and
	 * Locale("ja","") as "ja,". It does not rebuild any views; the menu handler broadcasts the
	 * locale action afterwards.
	 */
	public void setLocale(Locale locale) {
		globalData.locale = locale;
		Locale.setDefault(locale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, null);

		// The existing properties are loaded first so that their other keys are written back
		// unchanged with the new Locale value.
		Properties prop = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		String newStrLocale = String.format("%s,%s", locale.getLanguage(), locale.getCountry());

		prop.setProperty("Locale", newStrLocale);
		PropertiesStore.saveZipProperties(this, prop, "TV2TEL.props");
	}

	public abstract void initData();

	/**
	 * Each call inflates fresh views, so anything held only in old views is lost unless
	 * restoreState puts it back. Nothing happens while layoutResId is -1.
	 */
	public void buildUI(Bundle savedInstanceState) {
		Logger.debug("Abstract", "initUI");
		if (layoutResId != -1) {

			contentView = View.inflate(this, layoutResId, null);

			rootLayout = new LinearLayout(this);
			((LinearLayout)rootLayout).setOrientation(LinearLayout.VERTICAL);
			// The title is a separate TextView added above the content; updateTitleVisibility
			// decides whether it shows.
			titleView = (TextView) View.inflate(this, R.layout.custom_title, null);

			titleView.setFocusable(true);
			titleView.setFocusableInTouchMode(true);

			rootLayout.addView(titleView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// FILL_PARENT height lets the content take the rest of the vertical LinearLayout below
			// the wrap-content title.
			rootLayout.addView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			setContentView(rootLayout);

			// The hooks run only after setContentView, and applyBackground runs between initLayout
			// and initData.
			initLayout();
			applyBackground();
			initData();
			initListeners();
			restoreState(savedInstanceState);

			// EMPTY is compared by reference as a sentinel, so only that exact object counts as
			// logged out; otherwise the title shows the account number in dialable form.
			if (globalData.account == AccountInfo.EMPTY) {
				setTitle(R.string.app_name);
			} else {
				setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
			}

			// Run last, so the title visibility reflects the current connection state rather than
			// the freshly inflated default.
			updateTitleVisibility();
		}
	}

	/**
	 * update language by current setting
	 */
	public void refreshUI() {
		// Reapplies globalData.locale with the current display metrics before rebuilding, so the
		// newly inflated views pick up the new language.
		Configuration cfg = new Configuration();
		cfg.locale = globalData.locale;
		getBaseContext().getResources().updateConfiguration(cfg, getBaseContext().getResources().getDisplayMetrics());

		// The subclass supplies its own state bundle here, because there is no framework bundle
		// during a live refresh.
		buildUI(getInstanceState());

		// The options menu is rebuilt in place so its labels change language too; it is skipped if
		// no menu has been created yet.
		if (this.optionsMenu != null) {
			optionsMenu.clear();
			onCreateOptionsMenu(optionsMenu);
		}

		// Sets the title again even when buildUI did nothing because no layout was set.
		if (globalData.account == AccountInfo.EMPTY) {
			setTitle(R.string.app_name);
		} else {
			setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
		}
	}

	public abstract void initListeners();

	protected void sendForegroundBroadcast() {
		sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.foreground"));
	}

	/**
	 * Replaces the background only when the layout already defines one, so layouts without a
	 * background stay transparent. Theme 0 and theme 2 choose a drawable by screen class, theme 1
	 * uses gray everywhere, and theme 3 uses blue everywhere. Any other value keeps the layout's
	 * own background. For example, theme 2 on ContactListActivity gets bg0_pink, because list
	 * screens are singled out only in theme 0.
	 */
	public void applyBackground() {
		if (contentView.getBackground() != null) {

			if (globalData.theme == 0) {
				if (this instanceof LoginActivity) {
					contentView.setBackgroundResource(R.drawable.bg1_old);
				} else if (this instanceof OldDialerActivity) {
					contentView.setBackgroundResource(R.drawable.tel_bg2_old);
				} else if (this instanceof ContactListActivity || this instanceof CallLogActivity || this instanceof MessageActivity) {
					contentView.setBackgroundResource(R.color.calllog_item_background_old);
				} else {
					contentView.setBackgroundResource(R.drawable.bg0_old);
				}
			} else if (globalData.theme == 1) {
				contentView.setBackgroundResource(R.color.calllog_item_background_gray);
			} else if (globalData.theme == 2) {
				if (this instanceof LoginActivity) {
					contentView.setBackgroundResource(R.drawable.bg1_pink);
				} else if (this instanceof OldDialerActivity) {
					contentView.setBackgroundResource(R.drawable.tel_bg2_pink);
				} else {
					contentView.setBackgroundResource(R.drawable.bg0_pink);
				}
			} else if (globalData.theme == 3) {
				contentView.setBackgroundResource(R.drawable.bg_blue);
			}
		}
	}

	/**
	 * Read by onSaveInstanceState, where null is tolerated, and by refreshUI, which passes the
	 * result to restoreState.
	 */
	public abstract Bundle getInstanceState();

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The runnable is posted with a 200 ms delay, and each configuration change queues another
		// run.
		handler.postDelayed(configChangeRunnable, 200);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The cast throws if the application class is not GlobalData.
		this.globalData = (GlobalData) getApplication();

		Logger.debug(this.getClass().getName(), "globalData.start="+globalData.started);
		
		// When the app has not been started and this is not a login, first-run or register-login
		// screen, the normal start is redirected. Message screens and children of
		// MainActivityGroup launch StartActivity with "Not_Open" and keep creating. Any other
		// screen finishes itself and relaunches StartActivity only when it is the base of the
		// app's task or no task matched.
		if (!globalData.started && !(this instanceof LoginActivity) && !(this instanceof LoginCtActivity) && !(this instanceof LoginViboActivity)
				&& !(this instanceof FirstActivity) && !(this instanceof SimpleRegisterLoginActivity)) {

			if (this instanceof MessageActivity || this.getParent() instanceof MainActivityGroup) {
				Intent newIntent_2 = new Intent(this, StartActivity.class);
				newIntent_2.putExtra("Not_Open", true);
				startActivity(newIntent_2);
			}else{
				Logger.debug("vsir", "finish1");
				finish();

				// look for the task whose base activity belongs to this application's process
				ActivityManager.RunningAppProcessInfo app = globalData.getProcessInfo();
				ComponentName componentInfo = null;
				ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				// Scans running tasks for the first whose base activity's package equals this
				// process's name.
				for (ActivityManager.RunningTaskInfo runningAppProcessInfo : mActivityManager.getRunningTasks(9999)) {
					if (runningAppProcessInfo.baseActivity.getPackageName().equals(app.processName)) {
						componentInfo = runningAppProcessInfo.baseActivity;
						break;
					}
				}
				if (this.getComponentName().equals(componentInfo) || componentInfo == null) {
					Intent newIntent_2 = new Intent(this, StartActivity.class);
					newIntent_2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					startActivity(newIntent_2);
				}
			}
		}else{
			if(globalData.connectionState == ConnectionState.OFFLINE || globalData.connectionState == ConnectionState.LOGINCANCEL){
				
			}else if(globalData.connectionState == ConnectionState.LOGINNING){
			}
		}
	
		// Monitor and phone-call screens keep the orientation they declare; every other screen
		// follows globalData.orientation.
		if (this instanceof MonitorActivity || this instanceof MonitoredActivity || this instanceof PhonecallActivity) {
		} else {
			setRequestedOrientation(globalData.orientation);
		}

		// The stored locale is applied here so resources loaded later by this activity use
		// globalData.locale.
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = globalData.locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		// This registration also happens on the path that called finish(), which keeps the
		// unregisterReceiver in onDestroy balanced.
		registerStatusReceiver();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflation order sets item order. Login and registration screens skip menumain, and the
		// settings screen leaves out its own settings entry.
		optionsMenu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menulang, menu);
		inflater.inflate(R.menu.menuabout, menu);

		if (this instanceof LoginActivity || this instanceof LoginCtActivity || this instanceof LoginViboActivity || this instanceof RegisterActivity || this instanceof FirstActivity
				|| this instanceof SimpleLoginActivity || this instanceof SimpleRegisterActivity || this instanceof SimpleRegisterLoginActivity) {

		} else {
			inflater.inflate(R.menu.menumain, menu);
		}

		inflater.inflate(R.menu.menufeedback, menu);
		if (!(this instanceof SimpleSettingListActivity)) {
			inflater.inflate(R.menu.menusettings, menu);
		}

		inflater.inflate(R.menu.menuquit, menu);

		return true;
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before super.onDestroy, and the handler is then cleared so
		// no queued config-change or countdown runnable runs on a destroyed activity.
		unregisterReceiver(statusReceiver);
		super.onDestroy();

		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// An exception thrown by the framework's back-key handling is swallowed and the activity
		// is finished instead. Other keys pass straight through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				return super.onKeyDown(keyCode, event);
			} catch (Exception e) {
				
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	};

	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				return super.onKeyUp(keyCode, event);
			} catch (Exception e) {
				
				finish();
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i = new Intent();

		// Every language item persists its locale and then broadcasts the locale action, which
		// every screen's receiver listens for, including this one. Unknown ids fall through, and
		// the method returns true for every item.
		switch (item.getItemId()) {
		case R.id.Menu_zhCN:
			setLocale(new Locale("zh", "CN"));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_zhTW:
			setLocale(new Locale("zh", "TW"));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_enUS:
			setLocale(new Locale("en", "US"));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_ja:
			setLocale(new Locale("ja", ""));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_ko:
			setLocale(new Locale("ko", ""));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_es:
			setLocale(new Locale("es", ""));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_fr:
			setLocale(new Locale("fr", ""));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_de:
			setLocale(new Locale("de", ""));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_it:
			setLocale(new Locale("it", ""));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.Menu_pt:
			setLocale(new Locale("pt", ""));
			i.setAction("com.dorrorel.android.phonecall.msg.locale");
			sendBroadcast(i);
			break;
		case R.id.MenuFeedback:
			// "First" is true only when the feedback screen is opened from FirstActivity.
			startActivity(new Intent(this, FeedbackActivity.class).putExtra("First", (this instanceof FirstActivity) ? true : false));
			break;
		case R.id.MenuAbout:
			LayoutInflater inflater = LayoutInflater.from(this);
			final View aboutView = inflater.inflate(R.layout.about_dialog, null);
			TextView aboutText = (TextView) aboutView.findViewById(R.id.TextViewAbout);
			TextView aboutPhoneText = (TextView) aboutView.findViewById(R.id.TextViewAboutPhone);

			// Stays empty if the package lookup fails, so the about text then shows a blank
			// version.
			String versioncode = "";
			try {
				PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
				versioncode = pi.versionName;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}

			aboutText.setText(getString(R.string.DialogAboutText, 55, 0, versioncode, "2.1"));

			CharSequence aboutSpan = aboutPhoneText.getText();
			SpannableString ss = new SpannableString(aboutSpan);
			// The whole phone text becomes one PhoneLinkSpan; LinkMovementMethod is what lets the
			// span receive taps.
			ss.setSpan(new PhoneLinkSpan(this, aboutSpan), 0, aboutSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			aboutPhoneText.setText(ss);
			aboutPhoneText.setMovementMethod(LinkMovementMethod.getInstance());

			new AlertDialog.Builder(this).setTitle(R.string.DialogAboutTitle).setView(aboutView).setPositiveButton(R.string.DialogButtonClose, null).show();
			break;
		case R.id.MenuLogout: {
			if (logoutDialog == null) {
				logoutDialog = new ProgressDialog(this);
				logoutDialog.setTitle(getString(R.string.DialogTitleLogout));
				logoutDialog.setMessage(getString(R.string.DialogMessageLogout));
				logoutDialog.setCancelable(false); // can't cancel the dialog with the back button
				logoutDialog.setButton(ProgressDialog.BUTTON_POSITIVE, getString(R.string.DialogButtonForceClose), new StopServiceListener(this));
				logoutDialog.show();

				// getButton returns the button only after show(), so it is disabled here before
				// countdownRunnable is posted.
				logoutDialog.getButton(ProgressDialog.BUTTON_POSITIVE).setEnabled(false);

				countdown = 10;
				handler.post(countdownRunnable);
			}

			Logger.debug("hi", "globalData.status:" + globalData.connectionState);

			// While a login is still in progress, a login cancel is sent instead of a logout.
			if (globalData.connectionState == ConnectionState.LOGINNING) {
				i.setAction("com.dorrorel.android.phonecall.msg.login.cancel");
			} else {
				i.setAction("com.dorrorel.android.phonecall.msg.logout");
			}

			Bundle data = new Bundle();
			i.putExtras(data);

			// A sticky broadcast stays after delivery, so a receiver that registers later still
			// gets the request.
			sendStickyBroadcast(i);
		}
			break;
		case R.id.MenuQuit:
			new AlertDialog.Builder(this).setTitle(R.string.DialogTitleInfo).setMessage(R.string.DialogMessageConfirmQuit).setPositiveButton(R.string.ButtonOK, new StopServiceListener2(this))
					.setNegativeButton(R.string.ButtonCancel, null).show();
			break;
		case R.id.MenuReconnect:
			// "now" set to true is sent with the reconnect request.
			Intent reconnectIntent = new Intent("com.dorrorel.android.phonecall.msg.reconnect");
			reconnectIntent.putExtra("now", true);
			sendBroadcast(reconnectIntent);
			break;
		case R.id.MenuSettings:
			startActivity(new Intent(this, SimpleSettingListActivity.class));
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		// Paired with onResume, which sets the flag back; onUserLeaveHint also clears it.
		globalData.foreground = false;
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		menu.clear();
		onCreateOptionsMenu(menu);
		if (globalData.reconnecting) {
			inflater.inflate(R.menu.menureconnect, menu);
		}
		return true;
	}

	@Override
	protected void onResume() {
		if (!globalData.foreground) {
			globalData.foreground = true;
		}
		// The foreground broadcast is sent on every resume, even when the flag was already true.
		sendForegroundBroadcast();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The subclass state is merged into the framework bundle; keys with the same name replace
		// the framework's values.
		Bundle instanceState = getInstanceState();
		if (instanceState != null) {
			outState.putAll(instanceState);
		}
	}

	@Override
	protected void onUserLeaveHint() {
		globalData.foreground = false;
		super.onUserLeaveHint();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only the first focus gain in the process refreshes the UI, so the stored locale takes
		// effect once the window is shown.
		if (hasFocus && focusHandled) {
			focusHandled = false;
			refreshUI();
		}
	}

	/**
	 * Screens embedded in a parent activity always hide the title. Otherwise, reconnecting takes
	 * priority over logging in. The title shows, with a clickable network prompt, only while
	 * reconnecting with network type -1. For example, reconnecting with network type 1 gives type
	 * 2 but still hides it. In every other case, clickable stays false, which also disables any
	 * listener set by an earlier call.
	 */
	protected void updateTitleVisibility() {
		boolean clickable = false;
		if(this.getParent() != null){
			titleView.setVisibility(View.GONE);
		}else{
			
			int type = 0;
			if (globalData.reconnecting) {
				type = 2;
			} else if (globalData.connectionState == ConnectionState.LOGINNING) {
				type = 1;
			}

			if (type == 0) {
				titleView.setVisibility(View.GONE);
			} else if (type == 1) {
				titleView.setVisibility(View.GONE);

			} else if (type == 2) {

				titleView.setVisibility(View.VISIBLE);

				if (globalData.getNetworkType() == -1) {
					titleView.setText(R.string.TextCheckNetworkNotOpen);
					titleView.setOnClickListener(new NetworkClickListener(this));
					clickable = true;
				} else {
					titleView.setVisibility(View.GONE);
				}

			}
			
			titleView.setClickable(clickable);	
		}
	}

	public int getLayoutResId() {
		return layoutResId;
	}

	public Menu getOptionsMenu() {
		return optionsMenu;
	}

}
