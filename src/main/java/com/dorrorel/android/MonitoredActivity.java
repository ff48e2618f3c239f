package com.dorrorel.android;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ZoomControls;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.CameraManager;
import com.dorrorel.android.util.CountDownView;
import com.dorrorel.android.util.RotateImageView;
import com.dorrorel.android.util.SimpleChronometer;

/**
 * The watched side of a monitor (or the master of a multicast): previews the camera and hands
 * the frames to the engine.
 */
public class MonitoredActivity extends BaseActivity implements SurfaceHolder.Callback {

	static {
		System.loadLibrary("stlport_shared");
		System.loadLibrary("videotest");
	}

	SurfaceView surfaceView;
	RotateImageView closeButton;
	SimpleChronometer chronometer;
	ZoomControls zoomControls;
	View textGroup;
	View buttonGroup;
	View backgroundView;
	CountDownView countDownView;

	CameraManager camera;
	PreviewFrameCallback previewCallback = new PreviewFrameCallback(this);
	Handler mainHandler = new Handler();
	Runnable refreshTask = new ShowControlsRunnable(this);
	Runnable tickTask = new HideControlsRunnable(this);
	Runnable autoFocusTask = new FrameTimerRunnable(this);
	Runnable idleTask = new FrameTimerRunnable(this);

	long startTime;
	boolean running = true;
	boolean enabled;
	boolean restartPending;
	boolean connectFailed;
	boolean showSeconds;
	int orientation = -1;
	int cameraId;
	int previewRate;
	int previewFormat;
	int previewWidth = 320;
	int previewHeight = 240;
	int targetWidth;
	int targetHeight;

	private OrientationChangeListener orientationListener;
	private MonitorMessageReceiver monitorReceiver;

	public native void sendData(byte[] data, int width, int height, int format);

	void applyOrientation(int orientation) {
		closeButton.setOrientation(orientation);
	}

	void updateZoomControls() {
		zoomControls.setIsZoomInEnabled(camera.canZoomIn());
		zoomControls.setIsZoomOutEnabled(camera.canZoomOut());
	}

	void shutdown() {
		running = false;
		mainHandler.removeCallbacksAndMessages(null);
		camera.release();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		orientationListener = new OrientationChangeListener(this, this);
		orientationListener.enable();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		camera = CameraManager.getInstance();
		cameraId = getIntent().getIntExtra("Camera", 1);
		setLayoutAndInit(savedInstanceState, R.layout.monitored);
		monitorReceiver = new MonitorMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.Monitor.end");
		filter.addAction("com.dorrorel.android.phonecall.msg.Monitor.hangup");
		filter.addAction("com.dorrorel.android.phonecall.msg.av.connect");
		filter.addAction("com.dorrorel.android.phonecall.msg.av.setband");
		filter.addAction("com.dorrorel.android.phonecall.msg.monitor.control.state");
		filter.addAction("com.dorrorel.android.phonecall.msg.monitor.set.control");
		registerReceiver(monitorReceiver, filter);
	}

	@Override
	public void initLayout() {
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		closeButton = (RotateImageView) findViewById(R.id.close);
		chronometer = (SimpleChronometer) findViewById(R.id.chrono);
		textGroup = findViewById(R.id.textgroup);
		buttonGroup = findViewById(R.id.buttongroup);
		backgroundView = findViewById(R.id.background);
		countDownView = (CountDownView) findViewById(R.id.TextViewCountDown);
		zoomControls = (ZoomControls) findViewById(R.id.zoom);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		closeButton.setOnClickListener(new HangupClickListener(this));
		surfaceView.setOnTouchListener(new ActivityTouchListener(this));
		zoomControls.setOnZoomInClickListener(new ControlOneClickListener(this));
		zoomControls.setOnZoomOutClickListener(new ControlTwoClickListener(this));
	}

	@Override
	public void initListeners() {
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().addCallback(this);
		mainHandler.post(refreshTask);
		zoomControls.setZoomSpeed(100L);
		countDownView.setMillis(30000L);
		countDownView.start();
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		camera.release();
		camera.open(cameraId);
		camera.setPreviewSize(previewWidth, previewHeight);
		Camera.Size size = camera.getPreviewSize2();
		if (size != null) {
			previewWidth = size.width;
			previewHeight = size.height;
		}
		previewRate = camera.getPreviewFrameRate2();
		previewFormat = camera.getPreviewFormat2();
		updateZoomControls();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		camera.stopPreview();
		if (running) {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			enabled = true;
			mainHandler.post(autoFocusTask);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.release();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mainHandler.post(refreshTask);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeButton.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		orientationListener.disable();
		shutdown();
		unregisterReceiver(monitorReceiver);
		super.onDestroy();
	}
}
