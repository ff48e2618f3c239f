/*
 * Runs the conference call screen: it creates its control buttons in code, arranges them with a
 * camera SurfaceView and two GLViews into landscape or portrait layouts, and reacts to conference
 * broadcasts through one registered receiver. onCreate measures the display, builds the buttons
 * and popup, then places them; the surface callbacks open the camera, start the preview and, when
 * sendingVideo is set, schedule frameTask at the camera frame rate. Typed messages join
 * messageList and leave as a package-scoped broadcast. Native methods do display, audio and data
 * work, and releaseResources stops the worker threads by clearing running, waking them and
 * joining.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.AudioHelper;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.CameraManager;
import com.dorrorel.android.util.ConferenceListAdapter;
import com.dorrorel.android.util.ConferenceMessageItem;
import com.dorrorel.android.util.ConferenceUserInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.CountDownListener;
import com.dorrorel.android.util.CountDownView;
import com.dorrorel.android.util.GLView;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.ListViewEx;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.TextMessage;
import com.dorrorel.android.util.SimpleChronometer;
import com.dorrorel.android.util.ToggleImageButton;

import java.io.File;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity for one conference session, registered as the SurfaceHolder callback of the camera view
 * in initListeners, so surfaceCreated, surfaceChanged and surfaceDestroyed drive the camera's
 * open, preview and release.
 */
public class ConferenceActivity extends BaseActivity implements
		SurfaceHolder.Callback {
	private ImageButton chairmanButton;
	private ImageButton manageButton;
	ToggleImageButton playToggle;
	ToggleImageButton recordToggle;
	ToggleImageButton captureToggle;
	private ImageButton settingsButton;
	View popupContentView;
	View smilesPopupView;
	ViewGroup buttonGroup1;
	ViewGroup buttonGroup2;
	ViewGroup buttonGroup3;
	ViewGroup buttonGroup4;
	private ViewGroup buttonGroupHorizontal2;
	private ViewGroup buttonGroupHorizontal3;
	private HorizontalScrollView buttonScrollView;
	ToggleImageButton recordButtonToggle;
	ToggleImageButton videoSpeakToggle;
	ToggleImageButton audioSpeakToggle;
	ToggleImageButton allowSpeakToggle;
	EditText inputEditText;
	private View messageView;
	PopupWindow morePopup;
	PopupWindow contactsPopupWindow;
	ConferenceListAdapter messageAdapter;
	private ImageButton smilesButton;
	boolean invitingOther;
	/**
	 * Starts true; nothing in this file changes it.
	 */
	boolean audioCaptureEnabled = true;
	boolean videoDisplayOn;
	boolean isChairman;
	boolean selfSpeaking;
	ImageView imageView;
	AnimationDrawable loadingAnimation;
	/**
	 * Filled by startCamera from the camera controller; surfaceChanged delays frameTask by 1000 /
	 * cameraFrameRate milliseconds, or posts it at once when this is zero or negative.
	 */
	int cameraFrameRate;
	int cameraPixelFormat;
	boolean speakerMode;
	int cameraId;
	boolean showTimeFormat;
	boolean speaking;
	boolean surfaceReady;
	/**
	 * Set only by measureDisplay, which keeps this at least as large as displayShortSide whatever
	 * the current rotation, so the layout formulas can treat it as the long edge.
	 */
	private int displayLongSide;
	private int displayShortSide;
	SurfaceView cameraView;
	/**
	 * Holder of cameraView, taken in initListeners; this activity is added as its callback there.
	 */
	private SurfaceHolder cameraHolder;
	GLView localImageView;
	GLView remoteImageView;
	/**
	 * Singleton obtained in onCreate; startCamera, the surface callbacks, updateZoomControls and
	 * releaseResources all act on this one instance.
	 */
	CameraManager cameraController;
	/**
	 * Set after startPreview in surfaceChanged so that the next surfaceChanged stops the running
	 * preview before attaching the new holder.
	 */
	boolean previewRunning;
	private TextView statusText;
	SimpleChronometer chronometer;
	String callTitle;
	View textGroup;
	ViewGroup buttonGroup;
	View backgroundView;
	CountDownView countDownView;
	ZoomControls zoomControls;
	int frameCount;
	int frameIndex;
	int lastFrame;
	int cameraOrientation;
	/**
	 * Compared against 320 in startCamera.
	 */
	int cameraWidthLimit;
	int cameraHeightLimit;
	boolean speakRequested;
	boolean speakPending;
	boolean otherSpeaking;
	ArrayList smilePages;
	ImageView page0Indicator;
	ImageView page1Indicator;
	private ViewPager smilesPager;
	private RadioGroup smilesTabGroup;
	private RadioGroup.OnCheckedChangeListener smilesTabListener;
	AudioManager audioManager;
	private SensorManager sensorManager;
	boolean connectFailed;
	/**
	 * When null, onConfigurationChanged re-measures the display on every change; otherwise it
	 * re-measures only when the screen size differs from this configuration.
	 */
	Configuration lastConfiguration;
	LinearLayout messagePanel;
	AlertDialog alertDialog;
	LinearLayout popupLayout;
	GridView smilesGridPage1;
	GridView smilesGridPage2;
	ListViewEx messageListView;
	long startTime;
	/**
	 * Used as monitors: releaseResources calls notifyAll on each under its lock to wake a thread
	 * waiting on it, then clears the reference.
	 */
	Buffer rcv;
	Buffer rcv2;
	ImageButton endCallButton;
	ImageButton snapshotButton;
	ImageButton contactsButton;
	private ImageButton ringButton;
	private ImageButton messageButton;
	ImageButton cameraSwitchButton;
	/**
	 * Set in onPause and cleared by onWindowFocusChanged when focus comes back, so the resume-time
	 * work there runs once per pause.
	 */
	private boolean paused = false;
	String callId = null;
	/**
	 * Defaults of 320 by 240 stay in place until startCamera reads a non-null preview size from
	 * the controller.
	 */
	int previewWidth = 320;
	int previewHeight = 240;
	/**
	 * Lets onWindowFocusChanged lay out for the requested orientation only on the first focus
	 * gain.
	 */
	private boolean firstFocus = true;
	/**
	 * The first landscape layout chooses layoutForAction(2) for a chairman and layoutForAction(1)
	 * otherwise; later landscape layouts use a fixed arrangement.
	 */
	private boolean firstLayout = true;
	int lastLayoutMode = -1;
	int lastSpeakMode = -1;
	Bitmap snapshotBitmap = null;
	/**
	 * Cleared first in releaseResources; surfaceChanged starts the preview only while this is
	 * true.
	 */
	boolean running = true;
	/**
	 * Both threads receive this activity; releaseResources joins each after clearing running and
	 * notifying the matching buffer, in the order receiveThread then sendThread.
	 */
	Thread receiveThread = new ConferenceLoopThread(this);
	Thread sendThread = new ReceiveLoopThread(this);
	boolean audioPlaybackEnabled = true;
	boolean captureEnabled = true;
	boolean sendingVideo = true;
	/**
	 * Orientation last laid out. It starts UNSPECIFIED, so on first focus it differs from the
	 * landscape request made in onCreate and triggers layoutLandscape.
	 */
	int orientationState = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	int resolution = -1;
	int resolution2 = -1;
	int currentMode = 0;
	/**
	 * Registered on the accelerometer in onCreate when the device has one, and unregistered in
	 * releaseResources.
	 */
	private SensorEventListener sensorListener = new OrientationSensorListener(
			this);
	/**
	 * Each listener object below is built with this activity; initData attaches them to the
	 * buttons, views, zoom controls and countdown view.
	 */
	private View.OnClickListener onRecordClick = new OrientationToggleListener2(this);
	private View.OnClickListener onSettingsClick = new SwitchViewListener(this);
	private View.OnClickListener onPlayClick = new AudioPlaybackToggleListener2(this);
	private View.OnClickListener onRecordToggleClick = new AudioCapToggleListener2(
			this);
	private View.OnClickListener onCaptureClick = new ConferenceCaptureToggleListener(this);
	private View.OnClickListener onTalkClick = new PopupClickListener(this);
	boolean busy = false;
	private View.OnClickListener onManageClick = new ConferencePanelToggleListener(
			this);
	private View.OnClickListener onVideoSpeakClick = new ConferenceMonitorToggleListener(
			this);
	private View.OnClickListener onAudioSpeakClick = new ConferenceAudioToggleListener(
			this);
	private View.OnClickListener onRecordButtonClick = new ConferenceVideoToggleListener(
			this);
	private View.OnClickListener onAllowSpeakClick = new SpeakToggleListener(this);
	/**
	 * Checked on the Back key: while true, Back closes the message panel and clears this flag
	 * instead of ending the call.
	 */
	Boolean chairmanFlag = false;
	boolean panelHidden;
	boolean speakForbidden;
	boolean invited;
	boolean videoSpeaking;
	private View.OnClickListener onSpeakClick = new PanelToggleListener(this);
	private CountDownListener countDownListener = new CountDownViewListener(
			this);
	private View.OnClickListener onZoomInClick = new ConferenceRefreshListener(this);
	private View.OnClickListener onZoomOutClick = new ConferenceRestartListener(this);
	private View.OnClickListener onEndClick = new LeaveConferenceListener(this);
	private View.OnClickListener onSnapshotClick = new SnapshotListener(this);

	private View.OnClickListener onRingClick = new HopeSpeakListener(this);
	private View.OnClickListener onContactsClick = new InviteInfoListener(this);
	private View.OnTouchListener localTouchListener = new PrimaryTouchListener(this);
	private View.OnTouchListener remoteTouchListener = new SecondaryTouchListener(
			this);
	private AdapterView.OnItemClickListener smileItemClickListener = new SmileItemClickListener(
			this);
	private View.OnClickListener onSmilesButtonClick = new SmilePopupOpenListener(
			this);
	private View.OnClickListener onSendClick = new SendMessageListener(this);
	/**
	 * Shared message history; sendMessage appends to it and hands the whole list to
	 * messageAdapter.
	 */
	List messageList = new LinkedList<>();
	SnapshotPreviewCallback messageRefresher = new SnapshotPreviewCallback(this);

	/**
	 * 设置显示状态
	 */
	public native void SetDisplay(boolean enabled);

	/**
	 * 设置音频播放状态
	 */
	public native int SetAudioPlayback(boolean enabled);

	/**
	 * 设置音频采集状态
	 */
	public native int SetAudioCap(boolean enabled);

	public native String[] IofficeGetChangerInfo();

	/**
	 * 查询与会成员信息
	 */
	public native ConferenceUserInfo[] IofficeGetConferenceInfo();

	/**
	 * Created while the activity is constructed on the main thread, so every task posted here runs
	 * on the UI thread; releaseResources clears its whole queue.
	 */
	Handler mainHandler = new Handler();
	/**
	 * Posted from initListeners, from touch-down in onTouchEvent and from the Back key when the
	 * message panel is closed.
	 */
	Runnable hideBarTask = new ControlsShowRunnable(this);
	Runnable refreshTask = new ControlsHideRunnable(this);
	private ConferenceMessageReceiver callReceiver = null;
	/**
	 * Scheduled only from surfaceChanged, which removes any pending copy before posting again so
	 * at most one copy waits in the queue.
	 */
	Runnable frameTask = new CallbackRunnable2(this);
	boolean hasPendingSurface = true;
	Runnable delayedTask = new CallbackHelperRunnable2(this);

	/**
	 * Refuses to send while the connection is offline, logging in, login-cancelled or
	 * reconnecting, or while no account is set, and shows an informational dialog instead.
	 * Otherwise it records the message locally under the account number and callId with the
	 * current time, refreshes the list, scrolls to the newest entry and broadcasts the text under
	 * the extra key IofficeMessage.
	 */
	void sendMessage(String message) {
		if ((this.globalData.connectionState == ConnectionState.OFFLINE
				|| this.globalData.connectionState == ConnectionState.LOGINNING
				|| this.globalData.connectionState == ConnectionState.LOGINCANCEL || this.globalData.reconnecting)
				|| this.globalData.account == AccountInfo.EMPTY
				|| this.globalData.account == null) {
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(
							getString(R.string.DialogMessageConnecting))
					.setPositiveButton(getString(R.string.DialogButtonClose),
							null).show();
		} else {
			Logger.info("CONFERENCE", "sendMessage");
			// The local record is added before the broadcast, so the sender sees the message in
			// the list whether or not anything receives the broadcast.
			TextMessage localMessageRecord = new TextMessage(
					this.globalData.account.number, this.callId, message, new Date());
			this.messageList.add(new ConferenceMessageItem(localMessageRecord));
			Logger.info("CONFERENCE", "listSend");
			// The adapter is re-attached before its items are replaced, so the list rebinds from
			// the start; setSelection then moves the view to the end.
			this.messageListView.setAdapter(this.messageAdapter);
			Logger.info("CONFERENCE", "adapter");
			this.messageAdapter.setItems(this.messageList);
			// Selects the last index: with three messages in the list this is 3 - 1 = 2.
			this.messageListView.setSelection(-1 + this.messageList.size());
			Intent sendMsg = new Intent("com.dorrorel.android.phonecall.msg.Office.message.send");
			sendMsg.putExtra("IofficeMessage", message);
			// Restricting the intent to this package means only receivers inside this app get the
			// message text.
			sendMsg.setPackage(this.getPackageName());
			this.sendBroadcast(sendMsg);
		}
	}

	static {
		// Runs once when the class loads, before any native method can be called; the shared C++
		// runtime is loaded before the two libraries that follow.
		System.loadLibrary("stlport_shared");
		System.loadLibrary("videotest");
		System.loadLibrary("iOffice");
	}

	/**
	 * 初始化弹出栏中的切换按钮
	 */
	private void initToggleButtons() {
		// Creates each popup toggle only when its field is null, so a second call keeps the
		// existing instances and the listeners already attached to them. The play, record and
		// capture toggles start checked; recordButtonToggle starts checked but hidden with GONE.
		// All use zero padding on the list selector background.
		int padding = (int) (5.0F * this.getResources().getDisplayMetrics().density + 0.5F);
		if (this.cameraSwitchButton == null) {
			this.cameraSwitchButton = new ImageButton(this);
			this.cameraSwitchButton
					.setImageResource(R.drawable.btn_cameras);
			this.cameraSwitchButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.cameraSwitchButton.setPadding(0, 0, 0, 0);
		}
		if (this.playToggle == null) {
			this.playToggle = new ToggleImageButton(this);
			this.playToggle.setBackgroundResource(android.R.drawable.list_selector_background);
			this.playToggle.setPadding(0, 0, 0, 0);
			this.playToggle
					.setImageResource(R.drawable.confer_play);
			this.playToggle.setChecked(true);
		}
		if (this.recordToggle == null) {
			this.recordToggle = new ToggleImageButton(this);
			this.recordToggle.setBackgroundResource(android.R.drawable.list_selector_background);
			this.recordToggle.setPadding(0, 0, 0, 0);
			this.recordToggle
					.setImageResource(R.drawable.confer_record);
			this.recordToggle.setChecked(true);
		}
		if (this.captureToggle == null) {
			this.captureToggle = new ToggleImageButton(this);
			this.captureToggle.setBackgroundResource(android.R.drawable.list_selector_background);
			this.captureToggle.setPadding(0, 0, 0, 0);
			this.captureToggle
					.setImageResource(R.drawable.confer_capture);
			this.captureToggle.setChecked(true);
		}
		if (this.recordButtonToggle == null) {
			this.recordButtonToggle = new ToggleImageButton(this);
			this.recordButtonToggle.setBackgroundResource(android.R.drawable.list_selector_background);
			this.recordButtonToggle.setImageResource(R.drawable.btn_record);
			this.recordButtonToggle.setPadding(0, 0, 0, 0);
			this.recordButtonToggle.setChecked(true);
			this.recordButtonToggle.setVisibility(View.GONE);
		}
	}

	final void releaseResources() {
		// Cleared before anything is released so that loops reading running can stop before their
		// buffers are notified and joined.
		this.running = false;
		// Camera, sensor and native resources are released before the joins, so a thread still
		// finishing its loop has nothing left to drive.
		this.sensorManager.unregisterListener(this.sensorListener);
		this.cameraController.release();
		this.release();
		if (this.rcv != null) {
			// notifyAll must be called while holding the object's monitor, otherwise it throws
			// IllegalMonitorStateException.
			synchronized (this.rcv) {
				this.rcv.notifyAll();
			}
			this.rcv = null;
		}
		try {
			// join blocks the calling thread, here the thread running onDestroy, until
			// receiveThread ends; an interrupt only prints the trace and teardown goes on.
			this.receiveThread.join();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (this.rcv2 != null) {
			synchronized (this.rcv2) {
				this.rcv2.notifyAll();
			}
			this.rcv2 = null;
		}
		try {
			// Same wake-then-join step for the second buffer and thread.
			this.sendThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The GL views and the bitmap are released only after both threads have ended.
		if (this.snapshotBitmap != null) {
			this.snapshotBitmap.recycle();
		}
		if (this.localImageView != null) {
			this.localImageView.release();
		}
		if (this.remoteImageView != null) {
			this.remoteImageView.release();
		}
		// A null token removes every pending callback and message, so hideBarTask, frameTask and
		// the other posted tasks cannot run after teardown.
		this.mainHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void initLayout() {
		// Looks up the views of the conference layout; these fields stay null until the layout has
		// been set, and later methods use them without null checks.
		this.cameraView = ((SurfaceView) this.findViewById(R.id.camera));
		this.localImageView = ((GLView) this
				.findViewById(R.id.showImage));
		this.remoteImageView = ((GLView) this
				.findViewById(R.id.showImage2));
		this.messagePanel = ((LinearLayout) this
				.findViewById(R.id.messageView));
		this.statusText = ((TextView) this.findViewById(R.id.text));
		this.chronometer = ((SimpleChronometer) this
				.findViewById(R.id.chrono));
		this.textGroup = this.findViewById(R.id.textgroup);
		this.buttonGroup = ((ViewGroup) this
				.findViewById(R.id.buttongroup));
		this.buttonGroup1 = ((ViewGroup) this
				.findViewById(R.id.buttongroup1));
		this.buttonGroup2 = ((ViewGroup) this
				.findViewById(R.id.buttongroup2));
		this.buttonGroup3 = ((ViewGroup) this
				.findViewById(R.id.buttongroup3));
		this.buttonGroup4 = ((ViewGroup) this
				.findViewById(R.id.buttongroup4));
		this.buttonGroupHorizontal2 = (ViewGroup) this
				.findViewById(R.id.buttongrouph2);
		this.buttonGroupHorizontal3 = (ViewGroup) this
				.findViewById(R.id.buttongrouph3);
		this.buttonScrollView = ((HorizontalScrollView) this
				.findViewById(R.id.sv));
		this.backgroundView = this.findViewById(R.id.background);
		this.countDownView = ((CountDownView) this
				.findViewById(R.id.TextViewCountDown));
		this.imageView = ((ImageView) this
				.findViewById(R.id.imgView));
		this.zoomControls = ((ZoomControls) this
				.findViewById(R.id.zoom));
	}

	/**
	 * 根据会议状态调整视频视图的大小和位置
	 */
	void layoutForAction(int arg) {
		// Finds the largest 4:3 box that fits the display, then places the camera view and the two
		// GL views for the given action. Unknown actions return without changes. Small views are
		// 160 by 120 density-independent pixels; a negative left margin equal to that width puts a
		// view entirely past the left edge while it stays laid out.
		float zoomRatio = 0F;
		int width = 0;
		int height = 0;
		float density = 0F;
		RelativeLayout.LayoutParams lp = null;
		ViewGroup parent = null;
		// Example for a 1280 by 720 display: 1280 / 4 = 320 and 720 / 3 = 240; the smaller, 240,
		// gives a 960 by 720 box.
		float xs = (float) displayLongSide / 4F;
		float ys = ((float) displayShortSide - 0F) / 3F;
		if (xs < ys)
			zoomRatio = xs;
		else
			zoomRatio = ys;
		width = (int) (4F * zoomRatio + 0.5F);
		height = (int) (3F * zoomRatio + 0.5F);
		density = this.getResources().getDisplayMetrics().density;
		lp = new RelativeLayout.LayoutParams(width, height);
		parent = (ViewGroup) cameraView.getParent();
		switch (arg)
		{
		default:
			return;

		case 2:
		{
			Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K2");
			// Action 2 centres the camera preview at the full box size, moves both GL views
			// off-screen and pins the text group to the camera's top-left corner.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			cameraView.setLayoutParams(lp);
			
			// With density 2.0 the small size becomes 320 by 240 pixels and the left margin -320,
			// so each such view sits just outside the screen.
			lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);	        
	        localImageView.setLayoutParams(lp);
	        localImageView.clip(0, 0);
	        lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);
	        remoteImageView.setLayoutParams(lp);
	        RelativeLayout.LayoutParams textGroupLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        textGroupLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.camera);
	        textGroupLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.camera);
	        textGroup.setLayoutParams(textGroupLayoutParams);
	        Logger.info("CONFERENCE", "MessageAction:SELF_SPEAK2");
		}
		break;

		case 1:
		{
			Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K1");
			// Action 1 centres localImageView at the full box size, moves remoteImageView and the
			// camera preview off-screen and pins the text group to showImage.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			localImageView.setLayoutParams(lp);			
			lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);
	        remoteImageView.setLayoutParams(lp);
	        lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);
	        cameraView.setLayoutParams(lp);
	        RelativeLayout.LayoutParams x = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        x.addRule(RelativeLayout.ALIGN_LEFT,R.id.showImage);
	        x.addRule(RelativeLayout.ALIGN_TOP,R.id.showImage);
	        textGroup.setLayoutParams(x);
		}
		break;

		case 3:
		{
			Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K3");
			// Action 3 shrinks the camera preview into the bottom-right corner of showImage.
			lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.showImage);
	        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.showImage);	       
	        cameraView.setLayoutParams(lp);
	        if(parent != null)
	        {
	            // Removing and re-adding the surface view makes it rebuild its surface, so the
	            // media-overlay z-order takes effect and the preview draws above the GL view; it
	            // goes back in at child index 2. Skipped when the view has no parent.
	            parent.removeView(cameraView);	            
	            cameraView.setZOrderMediaOverlay(true);
	            parent.addView(cameraView, 2);
	        }
		}
		break;

		case 4:
		{
			Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K4");
			// Action 4 only moves the camera preview off-screen.
			lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);	        
	        cameraView.setLayoutParams(lp);	
		}
		break;

		case 7:
		{
			Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K1111");
			lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
			// Action 7 shows remoteImageView small. For a chairman it sits in the camera's
			// bottom-right corner and the camera is re-added at index 0 without the overlay flag,
			// so it lies beneath; otherwise the local view is clipped to the small size and the
			// remote view sits in showImage's bottom-right corner.
			if(isChairman)
			 {
			 Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K2222");
			 lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.camera);
			 lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.camera);
			 if(parent != null)
			 {
				parent.removeView(cameraView);
				cameraView.setZOrderMediaOverlay(false);
				parent.addView(cameraView, 0);
			 }
			 }else {
			 Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K33333");
			 localImageView.clip((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
			 lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.showImage);
			 lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.showImage);
			 }
			remoteImageView.setLayoutParams(lp);
		}
		break;

		case 8:
		{
			Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K9");
			// Action 8 moves remoteImageView off-screen and clips localImageView with 0 by 0.
			lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);	        
	        remoteImageView.setLayoutParams(lp);	        
	        localImageView.clip(0,0);
		}
		break;

		case 9:
		{
			Logger.info("CONFERENCE", "MessageAction:SELF_SPEA1K8");
			// Action 9 performs the same steps as action 8.
			lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);	        
	        remoteImageView.setLayoutParams(lp);	        
	        localImageView.clip(0,0);
		}
		break;
		}
	}
	

	

	/**
	 * Nothing is restored from the bundle, matching getInstanceState, which saves nothing.
	 */
	@Override
	public void restoreState(Bundle args) {

	}

	public void removeButtonsFromParent(boolean removeButtons, boolean removeToggles) {
		// Detaches each button from whatever group holds it, because a view can have only one
		// parent and adding an attached view to another group throws IllegalStateException. Null
		// buttons and buttons with no parent are skipped, so calling this repeatedly does no harm.
		if (removeButtons) {
			if (endCallButton != null) {
				ViewGroup group = (ViewGroup) endCallButton.getParent();
				if (group != null) {
					group.removeView(endCallButton);
				}
			}
			if (snapshotButton != null) {
				ViewGroup group = (ViewGroup) snapshotButton
						.getParent();
				if (group != null) {
					group.removeView(snapshotButton);
				}
			}
			if (settingsButton != null) {
				ViewGroup group = (ViewGroup) settingsButton
						.getParent();
				if (group != null) {
					group.removeView(settingsButton);
				}
			}
			if (audioSpeakToggle != null) {
				ViewGroup group = (ViewGroup) audioSpeakToggle
						.getParent();
				if (group != null) {
					group.removeView(audioSpeakToggle);
				}
			}
			if (videoSpeakToggle != null) {
				ViewGroup group = (ViewGroup) videoSpeakToggle
						.getParent();
				if (group != null) {
					group.removeView(videoSpeakToggle);
				}
			}
			if (audioSpeakToggle != null) {
				ViewGroup group = (ViewGroup) audioSpeakToggle
						.getParent();
				if (group != null) {
					group.removeView(audioSpeakToggle);
				}
			}
			if (ringButton != null) {
				ViewGroup group = (ViewGroup) ringButton
						.getParent();
				if (group != null) {
					group.removeView(ringButton);
				}
			}
			if (allowSpeakToggle != null) {
				ViewGroup group = (ViewGroup) allowSpeakToggle
						.getParent();
				if (group != null) {
					group.removeView(allowSpeakToggle);
				}
			}
			if (contactsButton != null) {
				ViewGroup group = (ViewGroup) contactsButton
						.getParent();
				if (group != null) {
					group.removeView(contactsButton);
				}
			}
			if (manageButton != null) {
				ViewGroup group = (ViewGroup) manageButton
						.getParent();
				if (group != null) {
					group.removeView(manageButton);
				}
			}
			if (chairmanButton != null) {
				ViewGroup group = (ViewGroup) chairmanButton
						.getParent();
				if (group != null) {
					group.removeView(chairmanButton);
				}
			}

			if (messageButton != null) {
				ViewGroup group = (ViewGroup) messageButton
						.getParent();
				if (group != null) {
					group.removeView(messageButton);
				}
			}
		}
		// The second flag covers the popup toggles, which initPopupView puts into popupLayout.
		if (removeToggles) {
			if (playToggle != null) {
				ViewGroup group = (ViewGroup) playToggle.getParent();
				if (group != null) {
					group.removeView(playToggle);
				}
			}
			if (recordToggle != null) {
				ViewGroup group = (ViewGroup) recordToggle
						.getParent();
				if (group != null) {
					group.removeView(recordToggle);
				}
			}
			if (captureToggle != null) {
				ViewGroup group = (ViewGroup) captureToggle
						.getParent();
				if (group != null) {
					group.removeView(captureToggle);
				}
			}
			if (this.cameraSwitchButton != null) {
				ViewGroup group = (ViewGroup) this.cameraSwitchButton
						.getParent();
				if (group != null) {
					group.removeView(this.cameraSwitchButton);
				}
			}
			if (recordButtonToggle != null) {
				ViewGroup group = (ViewGroup) recordButtonToggle
						.getParent();
				if (group != null) {
					group.removeView(recordButtonToggle);
				}
			}
		}
	}

	@Override
	public void initData() {
		// Attaches every listener; all of these buttons must already exist from initButtons and
		// initToggleButtons and the views from initLayout, since none is checked for null.
		this.chairmanButton.setOnClickListener(this.onRecordClick);
		this.endCallButton.setOnClickListener(this.onEndClick);
		this.snapshotButton.setOnClickListener(this.onSnapshotClick);
		this.messageButton.setOnClickListener(this.onSpeakClick);
		this.ringButton.setOnClickListener(this.onRingClick);
		this.contactsButton.setOnClickListener(this.onContactsClick);
		this.manageButton.setOnClickListener(this.onManageClick);
		this.settingsButton.setOnClickListener(this.onTalkClick);
		this.cameraSwitchButton.setOnClickListener(this.onSettingsClick);
		this.playToggle.setOnClickListener(this.onPlayClick);
		this.recordToggle.setOnClickListener(this.onRecordToggleClick);
		this.captureToggle.setOnClickListener(this.onCaptureClick);
		this.allowSpeakToggle.setOnClickListener(this.onAllowSpeakClick);
		this.recordButtonToggle.setOnClickListener(this.onRecordButtonClick);
		this.videoSpeakToggle.setOnClickListener(this.onVideoSpeakClick);
		this.audioSpeakToggle.setOnClickListener(this.onAudioSpeakClick);
		this.localImageView.setOnTouchListener(this.localTouchListener);
		this.remoteImageView.setOnTouchListener(this.remoteTouchListener);
		this.zoomControls.setOnZoomInClickListener(this.onZoomInClick);
		this.zoomControls.setOnZoomOutClickListener(this.onZoomOutClick);
		this.countDownView.setOnCountDownListener(this.countDownListener);
	}

	/**
	 * 竖向布局下按状态调整视频视图
	 */
	void layoutForLandscapeAction(int action) {
		// Sizes two equal 4:3 boxes side by side across the long edge, with ratio = min((short -
		// 5) / 8, long / 3). For 1280 by 720: 715 / 8 = 89.375 and 1280 / 3 = 426.7, so each box
		// is 358 by 268. Actions 11, 12 and 13 choose which two views take the left and right
		// boxes; other values change nothing.
		int width = 0;
		int height = 0;
		RelativeLayout.LayoutParams params = null;
		float byHeight = ((float) displayShortSide - 5F) / 8F;
		float byWidth = ((float) displayLongSide - 0F) / 3F;
		float ratio;
		if (byHeight < byWidth)
			ratio = byHeight;
		else
			ratio = byWidth;
		width = (int) (4F * ratio + 0.5F);
		height = (int) (3F * ratio + 0.5F);
		new RelativeLayout.LayoutParams(width, height);
		switch (action) {
		default:
			break;

		case 11:
		{
			// Action 11 puts localImageView on the left and the camera preview on the right, with
			// the text group aligned to the camera's right edge.
			params = new RelativeLayout.LayoutParams(width, height);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			localImageView.setLayoutParams(params);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.ALIGN_RIGHT,R.id.camera);
			textGroup.setLayoutParams(textParams);
			params = new RelativeLayout.LayoutParams(width, height);
	        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	        cameraView.setLayoutParams(params);
		}
			break;

		case 12:
		{ 
			// Action 12 puts localImageView on the left and remoteImageView on the right, with the
			// text group aligned to remoteImageView's right edge.
			params = new RelativeLayout.LayoutParams(width, height);
	        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	        localImageView.setLayoutParams(params);
	        
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.showImage2);
			textGroup.setLayoutParams(textParams);	
			
	        params = new RelativeLayout.LayoutParams(width, height);
	        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	        remoteImageView.setLayoutParams(params);
	       
		}
			break;

		case 13:
		{
			// Action 13 puts remoteImageView on the left and the camera preview on the right.
			params = new RelativeLayout.LayoutParams(width, height);
	        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	        remoteImageView.setLayoutParams(params);	        
	        params = new RelativeLayout.LayoutParams(width, height);
	        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	        cameraView.setLayoutParams(params);
		}
			break;
		}
	}

	@Override
	public void refreshUI() {
	}

	@Override
	public void initListeners() {
		this.getIntent();
		// recordButtonToggle is shown checked but cannot be changed by the user.
		this.recordButtonToggle.setChecked(true);
		this.recordButtonToggle.setEnabled(false);
		// The IsChairman extra fixes the role. A chairman sends video and has speaking allowed and
		// locked; any other member starts without sending video, with both speak toggles off and
		// the allow-speak toggle hidden. sendingVideo later decides whether surfaceChanged
		// schedules frameTask.
		if(this.getIntent().getBooleanExtra("IsChairman", false))
		{
			isChairman = true;
            sendingVideo = true;
            allowSpeakToggle.setChecked(true);
            allowSpeakToggle.setEnabled(false);
            videoSpeakToggle.setChecked(true);
            audioSpeakToggle.setChecked(false);
            
		}else
            {
            sendingVideo = false;
            videoSpeakToggle.setChecked(false);
            audioSpeakToggle.setChecked(false);
            allowSpeakToggle.setVisibility(View.GONE);
            }
		
		// Without a Time extra the base is the current elapsed realtime, so the chronometer counts
		// from zero.
		long time = this.getIntent().getLongExtra("Time",
				SystemClock.elapsedRealtime());
		this.chronometer.setBase(time);
		this.chronometer.startCounting();
		if (showTimeFormat)
			this.chronometer.setFormat("%s(s)");
		else
			this.chronometer.setFormat(null);
		this.cameraHolder = this.cameraView.getHolder();
		// Push-buffer type is what camera previews needed on older Android versions; newer ones
		// set it automatically.
		this.cameraHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Registering this activity here is what makes surfaceCreated open the camera.
		this.cameraHolder.addCallback(this);
		this.mainHandler.post(this.hideBarTask);
		this.zoomControls.setZoomSpeed(100L);
		// The countdown runs for 30000 ms, that is 30 seconds, and reports to countDownListener
		// set in initData.
		this.countDownView.setMillis(30000L);
		this.countDownView.start();
		// Queued on imageView so it runs on the UI thread once the view is attached.
		this.imageView.post(new StartAnimationRunnable(this));		
	}

	void updateCapture(boolean enabled) {
		// Only an enable re-applies the current camera id; a disable does nothing here.
		if (enabled)
			setCameraId(cameraId);
	}

	public void setCameraId(int camId) {		
		// Only stores the id and toggles the view's visibility; the camera itself is opened with
		// cameraId in startCamera, which runs from surfaceCreated.
		this.cameraId = camId;
		this.cameraView.setVisibility(View.GONE);
		this.cameraView.setVisibility(View.VISIBLE);
	}

	/**
	 * 添加按钮到屏幕布局中
	 */
	public void addButtonsToGroups() {
		// Detaches the main buttons, then places eight of them in the side groups used by the
		// landscape layout; snapshot, ring and allow-speak buttons stay detached.
		this.removeButtonsFromParent(true, false);
		this.buttonGroup.addView(endCallButton);
		this.buttonGroup1.addView(messageButton);
		this.buttonGroup2.addView(videoSpeakToggle);
		this.buttonGroup2.addView(audioSpeakToggle);
		this.buttonGroup3.addView(manageButton);
		this.buttonGroup4.addView(chairmanButton);
		this.buttonGroup4.addView(settingsButton);
		this.buttonGroup4.addView(contactsButton);
	}

	/**
	 * 根据主题设置按钮栏背景
	 */
	@Override
	public void applyBackground() {
		// Themes 0 and 2 clear the bar background (resource 0), themes 1 and 3 use the banner
		// drawable; any other value leaves the current background.
		if (this.globalData.theme == 0)
			this.buttonScrollView.setBackgroundResource(0);
		else if (this.globalData.theme == 1)
			this.buttonScrollView.setBackgroundResource(R.drawable.banner);
		else if (this.globalData.theme == 2)
			this.buttonScrollView.setBackgroundResource(0);
		else if (this.globalData.theme == 3)
			this.buttonScrollView.setBackgroundResource(R.drawable.banner);
	}

	@Override
	public Bundle getInstanceState() {
		// No state is saved, so a recreated activity starts with fresh fields.
		return null;
	}

	public void registerStatusReceiver() {
		// Detaches the main buttons and places six of them in the two horizontal groups used by
		// the portrait layout; the message and manage buttons are left detached.
		this.removeButtonsFromParent(true, false);
		this.buttonGroupHorizontal2.addView(settingsButton);
		this.buttonGroupHorizontal2.addView(contactsButton);
		this.buttonGroupHorizontal2.addView(chairmanButton);
		this.buttonGroupHorizontal2.addView(endCallButton);
		this.buttonGroupHorizontal3.addView(videoSpeakToggle);
		this.buttonGroupHorizontal3.addView(audioSpeakToggle);
	}

	/**
	 * 初始化按钮
	 */
	public void initButtons() {
		// Creates each main button only when its field is null, so later calls and the repeated
		// chairman and message checks reuse the first instances. The allow-speak, video-speak and
		// audio-speak toggles start checked, and the two speak toggles keep their default
		// background instead of the list selector.
		int i = (int) (5.0F * this.getResources().getDisplayMetrics().density + 0.5F);
		if (this.allowSpeakToggle == null) {
			this.allowSpeakToggle = new ToggleImageButton(this);
			this.allowSpeakToggle.setBackgroundResource(android.R.drawable.list_selector_background);
			this.allowSpeakToggle.setPadding(0, 0, 0, 0);
			this.allowSpeakToggle
					.setImageResource(R.drawable.confer_isallowspeak);
			this.allowSpeakToggle.setChecked(true);
		}
		if (this.videoSpeakToggle == null) {
			this.videoSpeakToggle = new ToggleImageButton(this);
			this.videoSpeakToggle.setPadding(0, 0, 0, 0);
			this.videoSpeakToggle
					.setImageResource(R.drawable.confer_isvideospeak);
			this.videoSpeakToggle.setChecked(true);
		}
		if (this.audioSpeakToggle == null) {
			this.audioSpeakToggle = new ToggleImageButton(this);
			this.audioSpeakToggle.setPadding(0, 0, 0, 0);
			this.audioSpeakToggle
					.setImageResource(R.drawable.confer_isaudiospeak);
			this.audioSpeakToggle.setChecked(true);
		}
		if (this.endCallButton == null) {
			this.endCallButton = new ImageButton(this);
			this.endCallButton
					.setImageResource(R.drawable.btn_end);
			this.endCallButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.endCallButton.setPadding(0, 0, 0, 0);
		}
		if (this.contactsButton == null) {
			this.contactsButton = new ImageButton(this);
			this.contactsButton
					.setImageResource(R.drawable.btn_contacts);
			this.contactsButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.contactsButton.setPadding(0, 0, 0, 0);
		}
		if (this.manageButton == null) {
			this.manageButton = new ImageButton(this);
			this.manageButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.manageButton.setPadding(0, 0, 0, 0);
			this.manageButton
					.setImageResource(R.drawable.btn_manage);
			this.manageButton.setPadding(0, 0, 0, 0);
		}
		if (this.ringButton == null) {
			this.ringButton = new ImageButton(this);
			this.ringButton
					.setImageResource(R.drawable.btn_ring);
			this.ringButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.ringButton.setPadding(0, 0, 0, 0);
		}
		if (this.snapshotButton == null) {
			this.snapshotButton = new ImageButton(this);
			this.snapshotButton
					.setImageResource(R.drawable.btn_snapshot);
			this.snapshotButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.snapshotButton.setPadding(0, 0, 0, 0);
		}
		if (this.messageButton == null) {
			this.messageButton = new ImageButton(this);
			this.messageButton
					.setImageResource(R.drawable.btn_message);
			this.messageButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.messageButton.setPadding(0, 0, 0, 0);
		}
		if (this.chairmanButton == null) {
			this.chairmanButton = new ImageButton(this);
			this.chairmanButton
					.setImageResource(R.drawable.talk);
			this.chairmanButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.chairmanButton.setPadding(0, 0, 0, 0);
		}
		if (this.settingsButton == null) {
			this.settingsButton = new ImageButton(this);
			this.settingsButton
					.setImageResource(R.drawable.btn_settings);
			this.settingsButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.settingsButton.setPadding(0, 0, 0, 0);
		}
		if (this.chairmanButton == null) {
			this.chairmanButton = new ImageButton(this);
			this.chairmanButton
					.setImageResource(R.drawable.talk);
			this.chairmanButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.chairmanButton.setPadding(0, 0, 0, 0);
		}
		if (this.messageButton == null) {
			this.messageButton = new ImageButton(this);
			this.messageButton
					.setImageResource(R.drawable.btn_message);
			this.messageButton.setBackgroundResource(android.R.drawable.list_selector_background);
			this.messageButton.setPadding(0, 0, 0, 0);
		}
	}

	public native void init();

	/**
	 * 测量屏幕尺寸，长边保存在 displayLongSide 中
	 */
	void measureDisplay() {
		// getWidth and getHeight follow the current rotation, so the values are swapped when
		// needed to keep the long side in displayLongSide.
		Display localDisplay = this.getWindowManager().getDefaultDisplay();
		this.displayLongSide = localDisplay.getWidth();
		this.displayShortSide = localDisplay.getHeight();
		if (displayLongSide < displayShortSide) {
			// Three XORs swap the two ints without a temporary: 720 and 1280 become 1280 and 720.
			// Equal sides skip the swap.
			displayLongSide = displayLongSide ^ displayShortSide;
			displayShortSide = displayLongSide ^ displayShortSide;
			displayLongSide = displayLongSide ^ displayShortSide;
		}
	}

	/**
	 * 横向布局
	 * 
	 * @function onConfigurationChanged(Configuration newConfig)中调用作布局
	 */
	void layoutLandscape() {
		// Also runs from onWindowFocusChanged on first focus. It moves the buttons to the side
		// groups and hides the message panel and button bar before placing the video views.
		this.addButtonsToGroups();
		this.messagePanel.setVisibility(View.GONE);
		this.buttonScrollView.setVisibility(View.GONE);
		this.messagePanel.setBackgroundResource(0);
		// Same 4:3 box as layoutForAction: a 1280 by 720 display gives 960 by 720.
		float xs = this.displayLongSide / 4F;
		float ys = ((float) this.displayShortSide - 0F) / 3F;
		float ratio = 0F;
		int scaledWidth = 0;
		int scaledHeight = 0;
		RelativeLayout.LayoutParams lp = null;
		int deltax = 0;
		float density = 0F;
		if (xs < ys)
			ratio = xs;
		else
			ratio = ys;
		scaledWidth = (int) (4F * ratio + 0.5F);
		scaledHeight = (int) (3F * ratio + 0.5F);
		// Horizontal gap left on each side of the box: (1280 - 960) / 2 = 160 for the example
		// above.
		deltax = (displayLongSide - scaledWidth) / 2;
		density = this.getResources().getDisplayMetrics().density;
		lp = new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);
		if (this.firstLayout) {
			// Only the first landscape layout depends on the role; it also skips the text-group
			// and zoom-control placement done below.
			if (getIntent().getBooleanExtra("IsChairman", false))
				this.layoutForAction(2);
			else
				this.layoutForAction(1);
			this.firstLayout = false;
		}
		else {
			// Later landscape layouts centre localImageView at full size and move the camera
			// preview and remoteImageView off-screen.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			localImageView.setLayoutParams(lp);
			localImageView.clip(0, 0);
			
			lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);	        
	        cameraView.setLayoutParams(lp);

	        lp = new RelativeLayout.LayoutParams((int)(160F * density + 0.5F), (int)(120F * density + 0.5F));
	        lp.leftMargin = -(int)(160F * density + 0.5F);
	        remoteImageView.setLayoutParams(lp);
	        
	        RelativeLayout.LayoutParams buttonGroupLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        // With density 2.0 the threshold is 140 pixels: a 160-pixel gap aligns the text group
	        // with showImage's right edge, while 1280 by 800 gives a 1067-pixel box, a 106-pixel
	        // gap, and places it left of buttongroup2.
	        if(deltax > 70F * density)
	            buttonGroupLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.showImage);
	        else
	            buttonGroupLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.buttongroup2);
	        textGroup.setLayoutParams(buttonGroupLayoutParams);
	        
	        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);			
		    lp.addRule(RelativeLayout.ALIGN_TOP, R.id.showImage);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		    zoomControls.setLayoutParams(lp);
		}		
		// From here both branches set the touch flag, fill the message panel above buttongroup1
		// and keep buttonGroup4 at the right above buttongroup3.
		localImageView.setTouchable(true);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.buttongroup1);
        messagePanel.setLayoutParams(lp);        
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.buttongroup3);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonGroup4.setLayoutParams(lp);

	}

	/**
	 * 竖向布局
	 * 
	 * @function onConfigurationChanged(Configuration newConfig)中调用作布局
	 */
	void layoutPortrait() {
		// Also runs from onWindowFocusChanged on first focus. It moves the buttons to the
		// horizontal groups, shows the message panel and button bar with the theme background,
		// then puts localImageView and the camera preview side by side.
		this.registerStatusReceiver();
		this.messagePanel.setVisibility(View.VISIBLE);
		this.buttonScrollView.setVisibility(View.VISIBLE);
		this.updateBannerBackground();
		// Same sizing as layoutForLandscapeAction: 1280 by 720 gives two 358 by 268 boxes.
		float a = (float) (this.displayShortSide - 5) / 8F;
		float b = (float) (this.displayLongSide - 0) / 3F;
		float wi = 0F;
		if (a < b)
			wi = a;
		else
			wi = b;
		int scaleWidth = (int) (4F * wi + 0.5F);
		int scaleHeight = (int) (3F * wi + 0.5F);
		RelativeLayout.LayoutParams params = null;
		RelativeLayout.LayoutParams lp;
		new RelativeLayout.LayoutParams(scaleWidth, scaleHeight);
		lp = new RelativeLayout.LayoutParams(scaleWidth, scaleHeight);
	    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	    localImageView.setLayoutParams(lp);
	    
	    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.camera);
	    textGroup.setLayoutParams(params);
	    
	    lp = new RelativeLayout.LayoutParams(scaleWidth, scaleHeight);
	    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	    cameraView.setLayoutParams(lp);
	    
	    // The button bar sits under the video row and the message panel fills from under the bar
	    // to the bottom.
	    lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, R.id.showImage);
        buttonScrollView.setLayoutParams(lp);
	    
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.sv);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        messagePanel.setLayoutParams(lp);
        zoomControls.setVisibility(View.GONE);
		localImageView.setTouchable(true);

	}

	public void initPopupView() {
		// Builds the emoticon popup from two grid pages in a ViewPager with a tab RadioGroup, then
		// fills popupLayout with the five popup toggles and looks up the message widgets. The
		// toggles must already exist and have no parent, or addView fails, and the message widgets
		// are found in the activity layout, so this runs after initToggleButtons and after the
		// layout has been set.
		Logger.info("CONFERENCE", "initPopupView");
		LayoutInflater inflater = LayoutInflater.from(this);
		this.smilesPopupView = inflater.inflate(R.layout.smiles_popup, null);
		this.smilePages = new ArrayList();
		this.smilesGridPage1 = (GridView) inflater.inflate(R.layout.grid1,
				null);
		this.smilesGridPage2 = (GridView) inflater.inflate(R.layout.grid2,
				null);
		this.smilesPager = (ViewPager) this.smilesPopupView
				.findViewById(R.id.viewpager);
		this.page0Indicator = (ImageView) this.smilesPopupView
				.findViewById(R.id.page0_select);
		this.page1Indicator = (ImageView) this.smilesPopupView
				.findViewById(R.id.page1_select);
		float xs = this.getResources().getDisplayMetrics().density;
		this.smilesTabGroup = ((RadioGroup) this.smilesPopupView
				.findViewById(R.id.RadioGroupTab));
		// The tab listener is given the display density, read just above.
		this.smilesTabListener = new GridLayoutChangeListener(this, xs);
		this.smilesTabGroup.setOnCheckedChangeListener(this.smilesTabListener);
		// Checking the first tab after the listener is set fires the listener for the initial tab.
		this.smilesTabGroup.check(R.id.RadioButton1);
		this.smilesGridPage1
				.setOnItemClickListener(this.smileItemClickListener);
		this.smilesGridPage2
				.setOnItemClickListener(this.smileItemClickListener);
		// smilePages keeps the two grids in page order, first grid first.
		this.smilePages.add(this.smilesGridPage1);
		this.smilePages.add(this.smilesGridPage2);
		ViewPagerAdapter adapter = new ViewPagerAdapter(this);
		this.smilesPager.setAdapter(adapter);
		this.smilesPager.setOnPageChangeListener(new PagePositionListener(this));
		// A new horizontal wrap-content LinearLayout is made only when no popup content view
		// exists yet; otherwise the existing one is reused as popupLayout.
		if (popupContentView == null) {
			this.popupLayout = new LinearLayout(this);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			this.popupLayout.setLayoutParams(params);
			this.popupLayout.setOrientation(LinearLayout.HORIZONTAL);
			this.popupContentView = this.popupLayout;
		} else {
			this.popupLayout = ((LinearLayout) popupContentView);
		}
		this.popupLayout.addView(cameraSwitchButton);
		this.popupLayout.addView(playToggle);
		this.popupLayout.addView(recordToggle);
		this.popupLayout.addView(captureToggle);
		this.popupLayout.addView(recordButtonToggle);
		this.messageListView = ((ListViewEx) this
				.findViewById(R.id.ListMessage));
		this.smilesButton = ((ImageButton) this
				.findViewById(R.id.ImageSmiles));
		this.inputEditText = ((EditText) this
				.findViewById(R.id.EditTextInput));
		this.messageView = this.findViewById(R.id.message);
		((Button) this.findViewById(R.id.ButtonSend)).setOnClickListener(this.onSendClick);
		this.smilesButton.setOnClickListener(this.onSmilesButtonClick);
	}

	public void registerCallReceiver() {
		// One receiver instance handles every conference action listed below; onDestroy
		// unregisters it.
		this.callReceiver = new ConferenceMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.talk.end");
		filter.addAction("com.dorrorel.android.phonecall.msg.talk.hangup");
		filter.addAction("com.dorrorel.android.phonecall.msg.av.connect");
		filter.addAction("com.dorrorel.android.phonecall.msg.av.setband");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.startspeak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.selfspeak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.stop.speak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.allow.speak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.forbid.speak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.chairmanisleave");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.joinerisleave");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.chairman.nologin");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.ring");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.password.wrong");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.kickedself");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.self.stopspeak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.chairman.allowspeak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.chairman.stopspeak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.kickedother");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.add.people");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.stopspeak");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.notice.closevideo");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.notice.openvideo");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.message.rec");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.number.full");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.inviteself");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.cancelself");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.inviteother");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.cancelother");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.resolution");
		filter.addAction("com.dorrorel.android.phonecall.msg.Office.leaveinvite");
		// Other apps may not send these, from Android 14 on: it still hands such a receiver the stickies sent before it registered
		if (Build.VERSION.SDK_INT >= 34)
			this.registerReceiver(this.callReceiver, filter, RECEIVER_NOT_EXPORTED);
		else
			this.registerReceiver(this.callReceiver, filter);
	}

	public void startCamera() {
		// Releases whatever the controller holds before opening cameraId, so a second
		// surfaceCreated reopens the camera instead of stacking opens.
		this.cameraController.release();
		this.cameraController.open(cameraId);
		// A single device model, matched by exact name, gets display orientation 4 from the
		// controller.
		if (Build.MODEL.equals("AB-3962")) {
			this.cameraController
					.setDisplayOrientation(4);
		}
		int i = 1;
		if ((this.cameraWidthLimit > 320) || (this.cameraId == 0)
				|| (Build.MODEL.startsWith("GT-"))) {
			i = 0;
		}
		if (i != 0) {
			this.cameraController.setPreviewSize(640, 480);
		} else {
			this.cameraController.setPreviewSize(640, 480);
		}
		// Four focus mode names are passed to the controller, followed by a request to start auto
		// focus.
		this.cameraController.setFocusMode(new String[] { "continuous-video",
				"continuous-picture", "continuous", "edof" });
		this.cameraController.startAutoFocus();
		// Zoom buttons are refreshed after the camera is opened so they reflect the newly opened
		// camera.
		this.updateZoomControls();
		// When the controller reports no size, previewWidth and previewHeight keep their earlier
		// values and the log shows 0 for both.
		Camera.Size size = this.cameraController.getPreviewSize2();
		if (size != null) {
			this.previewWidth = size.width;
			this.previewHeight = size.height;
		}
		this.cameraFrameRate = this.cameraController.getPreviewFrameRate2();
		this.cameraPixelFormat = this.cameraController.getPreviewFormat2();
		this.cameraController
				.log("Camera Id:%d\nPreview Width:%d\nPreview Height:%d\nPreview Rate:%d\nPreview Format:%d",
						Integer.valueOf(cameraId), Integer.valueOf(size == null ? 0 : previewWidth),
						Integer.valueOf(size == null ? 0 : previewHeight), Integer.valueOf(cameraFrameRate),
						Integer.valueOf(cameraPixelFormat));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.info("CONFERENCE", "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		// The display is re-measured when there is no stored configuration or when the screen-size
		// bit is set in the difference mask.
		if (this.lastConfiguration == null
				|| (newConfig.diff(this.lastConfiguration) & ActivityInfo.CONFIG_SCREEN_SIZE) == ActivityInfo.CONFIG_SCREEN_SIZE)
			this.measureDisplay();
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横向布局
			// A layout runs only when the orientation differs from the one last laid out, so
			// repeated changes in the same orientation do not rebuild the screen; orientations
			// other than landscape and portrait are ignored.
			if (this.orientationState != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.orientationState = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				this.layoutLandscape();
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT // 竖向布局
				&& this.orientationState != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.orientationState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			this.layoutPortrait();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Raises the stream to its maximum and shows the system volume UI, then sets both helper
		// volumes to full.
		AudioHelper.setEnabled(false);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		audioManager.getStreamVolume(GlobalData.streamType);
		int max = audioManager.getStreamMaxVolume(GlobalData.streamType);
		audioManager.setStreamVolume(GlobalData.streamType, max,
				AudioManager.FLAG_SHOW_UI);
		AudioHelper.setMusicVolume(1.0F);
		AudioHelper.setVoiceVolume(1.0F);
		this.sensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));
		// The accelerometer listener is registered only if the device has one.
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			this.sensorManager.registerListener(this.sensorListener, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		this.speakerMode = globalData.speakerMode;
		// Camera id 1 is the first camera startCamera opens.
		this.cameraId = 1;
		int zSetting = this.globalData.videoSetting;
		getWindow().setFormat(PixelFormat.OPAQUE);
		// Keeps the screen on and lets the call appear and turn the screen on while the device is
		// locked.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		this.cameraController = CameraManager.getInstance();
		// Camera diagnostics are written to log.txt in the app-private camera directory.
		this.cameraController.setOutputFile(new File(this.getDir("camera",
				MODE_PRIVATE), "log.txt"));
		this.cameraController.log("Display:%s\nDevice:%s\nProduct:%s\nBrand:%s\nModel:%s\nVersion:%d", Build.DISPLAY,
				Build.DEVICE, Build.PRODUCT, Build.BRAND, Build.MODEL, Integer.valueOf(Build.VERSION.SDK_INT));
		// Order matters: the display size feeds the layouts, the buttons must exist before
		// initData wires them, and initPopupView needs both the toggles and the inflated layout
		// before addButtonsToGroups places the main buttons.
		this.measureDisplay();
		this.initButtons();
		this.initToggleButtons();
		this.setLayoutAndInit(savedInstanceState, R.layout.conference);
		this.messageAdapter = new ConferenceListAdapter(this);
		this.initPopupView();
		this.addButtonsToGroups();
		this.registerCallReceiver();
		// Volume keys then adjust GlobalData.streamType while this screen is shown.
		setVolumeControlStream(GlobalData.streamType);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items.
		return true;
	}

	@Override
	public void onDestroy() {
		// Volumes are restored before the base class tears down, and resources are released before
		// the receiver is unregistered.
		AudioHelper.setMusicVolume(1.0F);
		AudioHelper.setVoiceVolume(1.0F);
		super.onDestroy();
		this.releaseResources();
		this.unregisterReceiver(this.callReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home, Call and Search are reported as handled and do nothing. Back closes an open
		// message panel when chairmanFlag is set, otherwise it triggers the end-call button's
		// listener. Other keys go to the base class.
		boolean handled = true;
		Logger.info("CONFERENCE", String.format("down, %d", Integer.valueOf(keyCode)));
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_BACK:
			if (this.chairmanFlag) {
				this.messagePanel.setVisibility(View.GONE);
				this.chairmanFlag = false;
				this.mainHandler.post(this.hideBarTask);
			} else {
				this.endCallButton.performClick();
			}
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The four listed keys are reported as handled; other keys get the base class result.
		boolean handled = true;
		Logger.info("CONFERENCE", String.format("up, %d", Integer.valueOf(keyCode)));
		super.onKeyUp(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_CALL:
			break;
		default:
			handled = super.onKeyUp(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public void onPause() {
		// Marks the pause so the next focus gain runs the work in onWindowFocusChanged, and pauses
		// both GL views.
		this.paused = true;
		super.onPause();
		this.localImageView.onPause();
		this.remoteImageView.onPause();
	}

	@Override
	public void onResume() {
		// Resumes both GL views; paused is cleared later, in onWindowFocusChanged.
		super.onResume();
		this.localImageView.onResume();
		this.remoteImageView.onResume();
	}

	@Override
	public void onStart() {
		Logger.info("CONFERENCE", "onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		Logger.info("CONFERENCE", "onStop");
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {
		// Only touches not consumed by a child view reach this method; a touch-down posts
		// hideBarTask and is consumed.
		boolean handled = true;
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			this.mainHandler.post(this.hideBarTask);
		else
			handled = super.onTouchEvent(ev);
		return handled;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// On the first focus the screen is laid out for the requested orientation unless
		// onConfigurationChanged already laid out that orientation.
		if (hasFocus && this.firstFocus) {
			if (this.orientationState != this.getRequestedOrientation()) {
				this.orientationState = this.getRequestedOrientation();
				if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
					this.layoutLandscape();
				else if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
					this.layoutPortrait();
			}
			this.firstFocus = false;
		}
		// On regaining focus after a pause, in landscape, as chairman, while another member speaks
		// and invitingOther is set, a surface task is posted 200 ms later.
		if (hasFocus && this.paused) {
			if (this.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					&& this.isChairman
					&& this.otherSpeaking && this.invitingOther)
				this.mainHandler.postDelayed(new SurfaceRaiseRunnable2(this), 200L);
			this.paused = false;
		}
	}

	public void updateZoomControls() {
		// Each zoom button is enabled only when the controller can still zoom that way.
		this.zoomControls.setIsZoomInEnabled(this.cameraController
				.canZoomIn());
		this.zoomControls.setIsZoomOutEnabled(this.cameraController
				.canZoomOut());
	}

	public void updateBannerBackground() {
		// Themes 0 and 1 use solid colours and 2 and 3 drawables for the message panel; other
		// values leave it unchanged. Called from layoutPortrait.
		if (this.globalData.theme == 0)
			this.messagePanel.setBackgroundResource(R.color.calllog_item_background_old);
		else if (this.globalData.theme == 1)
			this.messagePanel.setBackgroundResource(R.color.calllog_item_background_gray);
		else if (this.globalData.theme == 2)
			this.messagePanel.setBackgroundResource(R.drawable.bg0_pink);
		else if (this.globalData.theme == 3)
			this.messagePanel.setBackgroundResource(R.drawable.bg_blue);
	}

	/**
	 * Called from releaseResources after the camera has been released.
	 */
	public native void release();

	public native void sendData(byte[] buffer, int offset, int length, int type);

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Logger.info("CONFERENCE", "surfaceChanged");
		// The preview is stopped before any new holder is attached.
		if (this.previewRunning)
			this.cameraController.stopPreview();
		// A new preview starts only when surfaceReady is set and the activity is still running.
		if (this.surfaceReady && this.running) {
			this.cameraController.setPreviewDisplay(holder);
			this.cameraController.startPreview();
			this.previewRunning = true;
			// Removing the pending copy first keeps a single frameTask queued even when the
			// surface changes often.
			this.mainHandler.removeCallbacks(this.frameTask);
			// Example: at 15 frames per second the delay is 1000 / 15 = 66 ms with integer
			// division; a rate of zero or less posts at once, which also avoids dividing by zero.
			if (this.sendingVideo) {
				if (this.cameraFrameRate <= 0)
					this.mainHandler.post(this.frameTask);
				else
					this.mainHandler.postDelayed(this.frameTask,
							1000 / this.cameraFrameRate);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.info("CONFERENCE", "surfaceCreated");
		// Opens and configures the camera; the preview starts later, in surfaceChanged.
		this.startCamera();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.info("CONFERENCE", "surfaceDestroyed");
		// The camera is released when its surface is gone; startCamera opens it again on the next
		// surfaceCreated.
		this.cameraController.release();
	}

}
