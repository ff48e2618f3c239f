/*
 * Entry screen that decides which activity to open and launches it after a delay. If GlobalData
 * already holds an account number it routes straight to the requested target; otherwise it loads
 * the stored account and sends the user to FirstActivity when logged out while offline or when the
 * id or password is missing, else it builds an AccountInfo from the stored values and routes to
 * the target. In every case it starts InteractionService, sends a sticky locale broadcast and
 * posts a DelayedLaunchRunnable carrying the built intent: 1000 ms with the start layout on the
 * first start in the process, 0 ms after that.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.Logger;

public class StartActivity extends Activity {
	/**
	 * Destination code from the "Next" extra; 0 picks the main screen by appMode and 1 to 7 pick
	 * specific screens.
	 */
	int target;
	GlobalData globalData;
	
	Handler handler = new Handler();   
	
	private void startInteractionService() {
		Intent intent = new Intent(StartActivity.this, InteractionService.class);
		startService(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.info("start", "start");
		super.onCreate(savedInstanceState);						
		
		globalData = (GlobalData)getApplication();

		// With "Not_Open" set and an account known, the intent gets no class and no flags; what
		// happens to it is up to DelayedLaunchRunnable.
		boolean notOpen = getIntent().getBooleanExtra("Not_Open", false);
		target = getIntent().getIntExtra("Next", 0);
		Intent intent = new Intent();
		int delay = 1000;
		// The started flag lives on the application object, so the splash layout and the
		// one-second wait only happen on the first start in the process.
		if (globalData.started) {
			delay = 0;
		}
		globalData.started = true;
		if (delay > 0) {
			setContentView(R.layout.start);
		}

		if (globalData.account != null && globalData.account.number != null && globalData.account.number.length() > 0) {
			Logger.info("vsir", "create1");
			if (!notOpen) {
				// A target outside 0 to 7, for example 8, leaves the intent without a class while
				// the flags below are still added.
				if (target == 0) {
					if (globalData.appMode == 0) {
						intent.setClass(StartActivity.this, MainActivity.class);
					} else {
						intent.setClass(StartActivity.this, SimpleMainActivity.class);
					}
				} else if (target == 1) {
					intent.setClass(StartActivity.this, SimpleMainActivity.class);
					intent.putExtra("Id", "VideoCall");
				} else if (target == 2) {
					intent.setClass(StartActivity.this, MonitorMainActivity.class);
				} else if (target == 3) {
					intent.setClass(StartActivity.this, MulticastMainActivity.class);
				} else if (target == 4) {
					intent.setClass(StartActivity.this, ConferenceMainActivity.class);
				} else if (target == 5) {
					intent.setClass(StartActivity.this, ContactMessageBrowserActivity.class);
				} else if (target == 6) {
					intent.setClass(StartActivity.this, FileSendActivity.class);
				} else if (target == 7) {
					intent.setClass(StartActivity.this, SimpleMainActivity.class);
					intent.putExtra("Id", "Contact");
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			}
		} else {
			// Preloading starts only when no account is in memory yet.
			new PreloadThread(this).start();
			ConnectionState connectionState = globalData.connectionState;
			globalData.loadAccount();
			String account = globalData.userId;
			String password = globalData.userPassword;
			int network = globalData.network;
			// Example: stored id and password but an offline connection with loggedOut set still
			// go to FirstActivity; so does any empty or missing id or password.
			if ((connectionState == ConnectionState.OFFLINE && globalData.loggedOut) || account == null || account.length() <= 0 || password == null || password.length() <= 0) {
				Logger.info("vsir", "create3");
				// The requested destination is kept on globalData while the login screen is shown.
				globalData.loginTarget = target;
				intent.setClass(StartActivity.this, FirstActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				
				if (getIntent().hasExtra("result")) {
					// A "result" extra from the caller is passed on to FirstActivity, with 0 as
					// fallback.
					intent.putExtra("result", getIntent().getIntExtra("result", 0));
				}
			} else {
				Logger.info("vsir", "create2");
				// Only the number and network are copied into the new AccountInfo; the password
				// stays in globalData.userPassword.
				globalData.account = new AccountInfo();
				globalData.account.number = account;
				globalData.account.network = network;			
				
				if (!notOpen) {
					if (target == 0) {
						if (globalData.appMode == 0) {
							intent.setClass(StartActivity.this, MainActivity.class);
						} else {
							intent.setClass(StartActivity.this, SimpleMainActivity.class);
						}
					} else if (target == 1) {
						intent.setClass(StartActivity.this, SimpleMainActivity.class);
						intent.putExtra("Id", "VideoCall");
					} else if (target == 2) {
						intent.setClass(StartActivity.this, MonitorMainActivity.class);
					} else if (target == 3) {
						intent.setClass(StartActivity.this, MulticastMainActivity.class);
					} else if (target == 4) {
						intent.setClass(StartActivity.this, ConferenceMainActivity.class);
					} else if (target == 5) {
						intent.setClass(StartActivity.this, ContactMessageBrowserActivity.class);
					} else if (target == 6) {
						intent.setClass(StartActivity.this, FileSendActivity.class);
					} else if (target == 7) {
						intent.setClass(StartActivity.this, SimpleMainActivity.class);
						intent.putExtra("Id", "Contact");
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				}
			}
		}
		
		startInteractionService();
		sendStickyBroadcast(new Intent("com.dorrorel.android.phonecall.msg.locale"));
		
		// The launch runs on this activity's Handler, so it happens on the main thread after the
		// layout, if any, has been set.
		handler.postDelayed(new DelayedLaunchRunnable(this, intent), delay);
	}	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
