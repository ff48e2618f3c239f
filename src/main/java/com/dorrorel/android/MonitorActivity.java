/*
 * Landscape monitoring screen that loads two native libraries, centres the largest 4:3 GL surface
 * that fits the display, and shows the dialled number, a chronometer, a 30-second countdown, and
 * zoom, close and snapshot controls. Its behaviour lives in helper objects built with this
 * activity: click, touch, zoom and countdown listeners, handler runnables that show or hide the
 * controls, an orientation listener whose angles go through snapRotation and applyOrientation, a
 * broadcast receiver for call and office messages, and a frame receiver thread. onCreate measures
 * the screen before the layout is set, and onDestroy tears everything down through cleanup.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.AudioHelper;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.CountDownView;
import com.dorrorel.android.util.GLView;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.RotateImageView;
import com.dorrorel.android.util.RotateLayout;
import com.dorrorel.android.util.SimpleChronometer;

import java.nio.Buffer;

public class MonitorActivity extends BaseActivity {
	
	static {
        // The libraries are loaded once, when the class is initialised, in this order, so the
        // native init and release methods can bind before any instance calls them.
        System.loadLibrary("stlport_shared");
		System.loadLibrary("videotest");
	}
	// Rounds the angle to a multiple of 90 degrees unless it is still close to the last one
	public static int snapRotation (int current, int last) {
		// Hysteresis: last is either -1 (no previous value) or an earlier result, and a reading
		// within 50 degrees of it on the circle keeps it. For example, current 350 and last 0 give
		// a distance of min(350, 10) = 10, so 0 is kept.
		boolean fit = false;
		if (last != -1) {
			int diff = Math.abs(current - last);
			if (Math.min(diff, 360 - diff) < 50) {
				fit = true;
			}
		}
		if (!fit) {
			// Integer rounding to the nearest quarter turn, wrapped to 0..270. For example, 100
			// gives 145 / 90 = 1, so 90, and 330 gives 375 / 90 = 4, so 360 % 360 = 0.
			current = ((current + 45) / 90) * 90 % 360;
		} else {
			current = last;
		}
		return current;
	}
	
	/**
	 * Needs initLayout to have bound the views first, and backgroundInner and textGroup must be
	 * RotateLayout instances or the casts throw.
	 */
	void applyOrientation (int orientation) {
		
		((RotateLayout)backgroundInner).setOrientation(orientation);
		((RotateLayout)textGroup).setOrientation(orientation);
		closeButton.setOrientation(orientation);
		snapshotButton.setOrientation(orientation);
	}
	
/**
 * -1 is the "no previous orientation" value that snapRotation checks for.
 */
int lastOrientation = -1;	
	

	/**
	 * The receiver thread is created with the activity, and cleanup waits for it with join.
	 */
	Thread receiveThread = new FrameReceiverThread(this);
	
	private int previewWidth = 320;
	private int previewHeight = 240;
	
	/**
	 * The order matters. The running flag is cleared and waiters on rcv are woken before the join,
	 * so a thread blocked on that monitor can see the flag and exit instead of keeping join
	 * waiting. Native release runs last, after the thread has ended and the bitmap and surface are
	 * freed.
	 */
	final void cleanup () {
		running = false;
		if (rcv != null) {
			synchronized (rcv) {
				rcv.notifyAll();
			}
			rcv = null;
		}
		try {
			receiveThread.join();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		if (lastFrame != null) {
			lastFrame.recycle();
		}
		surfaceView.release();
		// A null token removes every pending callback and message, including queued hideTask and
		// showTask runs.
		handler.removeCallbacksAndMessages(null);
		release();
	}
	
	boolean finished;
	boolean active;

	private View backgroundInner;

	
	@Override
	public void initLayout () {

		surfaceView = (GLView) findViewById(R.id.surface);
		closeButton = (RotateImageView) findViewById(R.id.close);
		snapshotButton = (RotateImageView) findViewById(R.id.snapshot);
		numberLabel = (TextView) findViewById(R.id.text);
		timer = (SimpleChronometer) findViewById(R.id.chrono);
		textGroup = findViewById(R.id.textgroup);
		buttonGroup = findViewById(R.id.buttongroup);
		background = findViewById(R.id.background);
		backgroundInner = findViewById(R.id.background_inner);
		countDownView = (CountDownView) findViewById(R.id.TextViewCountDown);
		zoomControls = (ZoomControls) findViewById(R.id.zoom);
		imageView = (ImageView) findViewById(R.id.imgView);
	}
	
	@Override
	public void restoreState (Bundle savedInstance) {}
	@Override
	public void initData () {
		// All listener objects are created as fields when the activity is constructed, so they are
		// non-null here. The views must already be bound.
		closeButton.setOnClickListener(closeListener);
		snapshotButton.setOnClickListener(snapshotListener);
		surfaceView.setOnTouchListener(touchListener);
		zoomControls.setOnZoomInClickListener(zoomInListener);
		zoomControls.setOnZoomOutClickListener(zoomOutListener);		
		countDownView.setOnCountDownListener(countDownListener);		
	}
	
	@Override
	public void refreshUI () {
		// The account is compared by reference with the shared EMPTY instance. Any other account
		// puts its dialable number in the title.
		if (globalData.account == AccountInfo.EMPTY) {
			this.setTitle(R.string.app_name);
		} else {
			this.setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
		}
	}
	GLView surfaceView;
	RotateImageView closeButton;
	RotateImageView snapshotButton;
	SimpleChronometer timer;
	ZoomControls zoomControls;
	View textGroup;
	CountDownView countDownView;
	ImageView imageView;
	AnimationDrawable loadingAnimation;
	@Override
	public Bundle getInstanceState () {
		// Returning null means no state is saved, which matches the empty restoreState.
		return null;
	}

	private View.OnClickListener zoomInListener = new CloserClickListener(this);
	private View.OnClickListener zoomOutListener = new FartherClickListener(this);
	View buttonGroup;
	View background;
	private CountDownListener countDownListener = new CountDownListener(this);
	private View.OnClickListener closeListener = new HangupClickListener3(this);
	private View.OnClickListener snapshotListener = new MonitorSnapshotClickListener(this);
	private View.OnTouchListener touchListener = new TouchListener(this);
	Handler handler = new Handler();
	Runnable hideTask = new ControlsShowHider(this);
	Runnable showTask = new ControlsFadeOut(this);
	
	int rotation;
	
	boolean monitoring;
	boolean running = true;
	/**
	 * Used as the monitor object that cleanup notifies on. It is set to null after that, so the
	 * notification happens at most once.
	 */
	Buffer rcv;
	String number;
	
	void registerStatusReceiver () {
		// Despite its name, this only records the display size. It swaps the two values so that
		// screenWidth holds the longer side, matching the forced landscape orientation.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// keep the longer side as the width
		if (screenWidth < screenHeight) {
			// XOR swap of two distinct fields. For example, width 480 and height 800 become width
			// 800 and height 480 after the three steps.
			screenWidth ^= screenHeight;
			screenHeight ^= screenWidth;
			screenWidth ^= screenHeight;
		}
	}
	
	@Override
	public void initListeners() {
		// A missing "Number" extra becomes an empty string, so later code never sees null.
		number = getIntent().getStringExtra("Number");
		if (number == null) {
			number = "";
		}
		numberLabel.setText(PhoneUtils.toDialableNumber(number));
		if (showSeconds) {
			timer.setFormat("%s(s)");
		} else {
			timer.setFormat(null);
		}
		handler.post(hideTask);
		surfaceView.setTouchable(true);
		zoomControls.setZoomSpeed(100L);
		// 30000 ms gives a 30-second countdown, and countDownListener reacts when it ends.
		countDownView.setMillis(30000L);
		countDownView.start();
		buttonGroup.setBackgroundResource(R.drawable.circle);
		// Starting the animation is posted to the image view instead of being called directly, so
		// it runs on a later pass of the UI thread.
		imageView.post(new AnimationStarter(this));
	}

	Bitmap lastFrame = null;
	private Matrix matrix = null;
	boolean ready = false;
	private TextView numberLabel;
	
	public native void init();
	public native void release();
	private OrientationListener2 orientationListener;
	private MonitorReceiver monitorReceiver = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Forced landscape is what makes the longer-side-as-width swap in registerStatusReceiver
		// match the real layout.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		orientationListener = new OrientationListener2(this, this);
		orientationListener.enable();
		AudioHelper.setEnabled(true);
		getWindow().setFormat(PixelFormat.OPAQUE);
		// Keeps the screen on, shows the activity over the lock screen, and turns the screen on
		// when the activity appears.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		// The screen size must be known before the layout exists, because onWindowFocusChanged
		// sizes the surface from it.
		registerStatusReceiver();
		setLayoutAndInit(savedInstanceState, R.layout.monitor);
		registerReceivers();
		setVolumeControlStream(GlobalData.streamType);
	}
	
	public void registerReceivers() {
		// The receiver is kept in a field so that onDestroy can unregister exactly this instance.
		monitorReceiver = new MonitorReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.Monitor.end");
		filter.addAction("com.dorrorel.android.phonecall.msg.Monitor.hangup");
		filter.addAction("com.dorrorel.android.phonecall.msg.av.connect");
		filter.addAction("com.dorrorel.android.phonecall.msg.av.setband");
		filter.addAction("com.dorrorel.android.phonecall.msg.monitor.query.control.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.chairman.nologin");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.password.wrong");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.chairmanisleave");
		filter.addAction("com.dorrorel.android.phonecall.msg.dial.mobile.notfound");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.resolution");
		registerReceiver(monitorReceiver, filter);
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent keyEvent) {
		boolean result = true;
		Logger.debug("MONITOR", String.format("down, %d", keyCode));
	switch (keyCode) {
	// Back goes through the close button's click listener, so it follows the same path as tapping
	// close.
	case KeyEvent.KEYCODE_BACK:
		closeButton.performClick();
		break;
	case KeyEvent.KEYCODE_HOME:
	// Home, call and search are consumed with no action, and true is returned.
	case KeyEvent.KEYCODE_CALL:
	case KeyEvent.KEYCODE_SEARCH:
		break;
		default:
			result = super.onKeyDown(keyCode, keyEvent);
			break;
	}
		return result;
	}
	@Override
	public boolean onKeyUp (int keyCode, KeyEvent keyEvent) {
		boolean result = true;
		Logger.debug("MONITOR", String.format("up, %d", keyCode));
		// The superclass sees every key-up. For the four keys listed below, the method still
		// reports the event as handled.
		super.onKeyUp(keyCode, keyEvent);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_SEARCH:
			break;
		default:
			result = super.onKeyUp(keyCode, keyEvent);
			break;
		}
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with nothing added leaves the options menu empty.
		return true;
	}
	
	@Override
	public void onDestroy () {
		// The orientation listener is disabled before cleanup, so no rotation reaches views that
		// are being released.
		orientationListener.disable();
		cleanup();

			unregisterReceiver(monitorReceiver);
		super.onDestroy();
	}
	@Override
	public void onPause () {
		super.onPause();
		// The surface view gets the same pause and resume calls as the activity.
		surfaceView.onPause();
	}
	@Override
	public void onResume () {
		super.onResume();
		surfaceView.onResume();
	}
	int state;
	
	@Override
	public boolean onTouchEvent (MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
            // A first touch anywhere on the activity reposts hideTask and consumes the event.
            // Other actions go to the superclass.
            handler.post(hideTask);
            result = true;
			break;
		default:
			result = super.onTouchEvent(ev);
			break;
		}
		return result;
	}
	
	private int screenWidth;
	private int screenHeight;
	boolean showSeconds;
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// largest 4:3 area that fits the screen
			float ratio = (float) screenWidth / 4;
			float maxRatio = (float) (screenHeight - 0) / 3;
			if (ratio >= maxRatio) {
				ratio = maxRatio;
			}
			// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
			int width = (int) (4 * ratio + 0.5f);
			int height = (int) (3 * ratio + 0.5f);
			int left = (screenWidth - width) / 2;
			DisplayMetrics dm = getResources().getDisplayMetrics();
			float density = dm.density;
			LayoutParams lp = new LayoutParams(width, height);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			surfaceView.setLayoutParams(lp);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The text group sits inside the surface's right edge only when the side margin is
			// wider than 70 dp. With left 80, it does so at density 1 (80 > 70) but not at density
			// 1.5 (80 < 105), and then it goes left of the button group.
			if (left > 70 * density) {
				lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.surface);
			} else {
				lp.addRule(RelativeLayout.LEFT_OF, R.id.buttongroup);
			}
			textGroup.setLayoutParams(lp);
		}
	}
	
	boolean connected;
	
	@Override
	protected void sendForegroundBroadcast() {
		Intent intent = new Intent ("com.dorrorel.android.phonecall.msg.foreground");
		// The "monitor" extra set to true marks this activity's foreground broadcast as coming
		// from the monitor screen.
		intent.putExtra("monitor", true);
		this.sendBroadcast(intent);
	}
}
