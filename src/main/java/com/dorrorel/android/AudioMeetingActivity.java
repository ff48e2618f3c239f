/*
 * Runs the voice-meeting screen: it raises the meeting audio stream to full volume, switches
 * native capture and playback on, shows a chat list and hands each sent message to the rest of the
 * app as a package-limited broadcast. The native methods come from libraries loaded when the class
 * initializes, and button, touch and page listeners each keep a reference to this activity and
 * call back into its fields. onCreate builds the layout and the emoji popup, registers
 * MeetingEventReceiver for the meeting actions and posts initTask and refreshTask to mainHandler.
 * onDestroy undoes this: it drops pending callbacks, restores both AudioHelper volumes and
 * unregisters the receiver.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AudioHelper;
import com.dorrorel.android.util.ConferenceUserInfo;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.ListViewEx;
import com.dorrorel.android.util.ToggleImageButton;
import com.dorrorel.android.util.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AudioMeetingActivity extends BaseActivity {
	private TextView messageTitle;
	EditText inputText;
	ListViewEx messageList;
	private Button sendButton;
	private View messageView;
	private ImageView headImage;

	/**
	 * Recycled in onDestroy when present and not yet recycled, so its pixel memory is freed with
	 * the activity.
	 */
	private Bitmap cachedBitmap;
	/**
	 * Built in onCreate with inSampleSize 2, so a decode at half width and height, e.g. a 200x200
	 * image comes out 100x100, a quarter of the pixels.
	 */
	private BitmapFactory.Options decodeOptions;
	/**
	 * Built in onCreate from a ColorMatrix with saturation 0, so any view it is applied to draws
	 * in grey.
	 */
	private ColorMatrixColorFilter grayscaleFilter;

	/**
	 * Created during field initialization, so it uses the looper of the thread that builds the
	 * activity, the main thread; onDestroy clears everything posted to it.
	 */
	Handler mainHandler = new Handler();
	private ImageButton manageButton;
	private ImageButton clearButton;
	private ImageButton smilesButton;

	AudioManager audioManager;
	
	ImageView page0Indicator;
	ImageView page1Indicator;
	private ViewPager smilesPager;
	private RadioGroup tabGroup;
	private RadioGroup.OnCheckedChangeListener tabCheckListener;
	ArrayList pageViews;
	GridView smileGridFirst;
	GridView smileGridSecond;

	ToggleImageButton togglePlay;
	ToggleImageButton speakToggle;
	Button recordButton;
	
	ImageButton endButton;

	private TextView tv2telLabel;

	/**
	 * Both flags start true; initListeners passes them to SetAudioCap and SetAudioPlayback and
	 * checks the matching toggles to agree.
	 */
	boolean playbackEnabled = true;
	boolean captureEnabled = true;
	private boolean autoStartEnabled = true;
	boolean speakAllowed;
	boolean muted;
	boolean recording;
	
	/**
	 * initTask and refreshTask are posted once each from onCreate, so they first run after
	 * onCreate returns.
	 */
	Runnable initTask = new InitTask(this);
	Runnable refreshTask = new AudioRoutePoller(this);
	
	private Runnable timeoutTask = new TimeoutTask(this);
	
	com.dorrorel.android.util.ConferenceListAdapter messageAdapter;
	/**
	 * Whole chat history; sendMessage appends to it and passes the full list to the adapter again.
	 */
	List messages = new LinkedList();
	android.app.AlertDialog dialog;
	
	String meetingNumber;

	/**
	 * The int results of SetAudioCap and SetAudioPlayback are not read in this class.
	 */
	public native int SetAudioCap(boolean paramBoolean1);

	public native int SetAudioPlayback(boolean paramBoolean);

	public native String[] AudioMeetingGetChangerInfo();

	public native ConferenceUserInfo[] AudioMeetingGetConferenceInfo();

	static {
		// Runs at class initialization, before any native method can be called; the shared C++
		// runtime is loaded first so the libraries after it can link against it, and a missing
		// library stops the class from loading.
		System.loadLibrary("stlport_shared");
		System.loadLibrary("videotest");
		System.loadLibrary("AudioMeeting");
	}

	/**
	 * Each listener is built once per activity instance and keeps that instance to reach its
	 * fields.
	 */
	private View.OnClickListener playClickListener = new PlayClickListener(this);
	private View.OnTouchListener recordTouchListener = new AudioMeetingTouchListener(this);
	private View.OnClickListener speakClickListener = new AudioMeetingSpeakToggleListener(this);
	private View.OnClickListener manageClickListener = new AudioMeetingManageClickListener(this);
	private View.OnClickListener endClickListener = new LeaveMeetingClickListener(this);
	private View.OnClickListener sendClickListener = new SendMessageClickListener2(this);
	private View.OnClickListener clearClickListener = new ClearMessageClickListener(this);
	private View.OnClickListener smilesClickListener = new PopupMenuListener(this);
	
	PopupWindow smilesPopup;
	View smilesPopupView;
	
	private AdapterView.OnItemClickListener smileItemClickListener = new ContactItemClickListener(this);

	/**
	 * Lets the listener classes send a chat message through the private method.
	 */
	static void sendMessage(AudioMeetingActivity activity, String name, String content) {
		activity.sendMessage(name, content);
	}

	/**
	 * Does nothing but show a dialog while the connection is OFFLINE, LOGINNING or LOGINCANCEL, or
	 * while text messages are disabled; otherwise it records the message locally before
	 * broadcasting it.
	 */
	void sendMessage(String name, String content) {
		if (globalData.connectionState != com.dorrorel.android.util.ConnectionState.OFFLINE
				&& globalData.connectionState != com.dorrorel.android.util.ConnectionState.LOGINNING
				&& globalData.connectionState != com.dorrorel.android.util.ConnectionState.LOGINCANCEL) {
			if (globalData.textMessageDisabled) {
				new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo)).setMessage(getString(R.string.DialogMessageDisableTextMsg))
						.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
			} else {
				// Sender is the logged-in account number and the time is now; the name argument
				// goes into the local record only, since the broadcast carries just the content.
				com.dorrorel.android.util.TextMessage chatMessage = new com.dorrorel.android.util.TextMessage(globalData.account.number, name, content, new Date());
				messages.add(new com.dorrorel.android.util.ConferenceMessageItem(chatMessage));
				com.dorrorel.android.util.Logger.info("AUDIOMEETING", "listSend");
				// The adapter is set again and then given the list, so the list view redraws from
				// the full history each send.
				messageList.setAdapter(messageAdapter);
				com.dorrorel.android.util.Logger.info("AUDIOMEETING", "adapter");
				messageAdapter.setItems(messages);
				// Scrolls to the new last row: with 3 messages the selection is index 2.
				messageList.setSelection(messages.size() - 1);
				Intent intent = new Intent("com.dorrorel.android.phonecall.msg.audiomeeting.send");
				// Limiting the intent to this package keeps the message text from reaching other
				// apps.
				intent.setPackage(getPackageName());
				intent.putExtra("AudioMeetingMessage", content);
				sendBroadcast(intent);
			}
		} else {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo)).setMessage(getString(R.string.DialogMessageConnecting))
					.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
		}
	}

	@Override
	public void initLayout() {
		// Every later hook reads these fields, so this must run first; each cast has to match the
		// view type in the audio_meeting layout or it throws ClassCastException.
		messageTitle = (TextView) findViewById(R.id.TextViewMessageTitle);
		inputText = (EditText) findViewById(R.id.EditTextInput);
		sendButton = (Button) findViewById(R.id.ButtonSend);
		recordButton = (Button) findViewById(R.id.ToggleRecord);
		
		togglePlay = (ToggleImageButton) findViewById(R.id.TogglePlay);
		speakToggle = (ToggleImageButton) findViewById(R.id.ToggleIsSpeak);
		manageButton = (ImageButton) findViewById(R.id.ImageButtonManage);
		clearButton = (ImageButton) findViewById(R.id.ImageClear);
		smilesButton = (ImageButton) findViewById(R.id.ImageSmiles);
		endButton = (ImageButton) findViewById(R.id.ImageEnd);
		messageList = (ListViewEx) findViewById(R.id.ListMessage);

		messageView = findViewById(R.id.message);
		headImage = (ImageView) findViewById(R.id.head);
		tv2telLabel = (TextView) findViewById(R.id.TextViewTV2TEL);
	}
	
	@Override
    public void restoreState(Bundle savedInstanceState){
		// The bundle is null on a first launch; "Text" is the key that getInstanceState writes.
		if(savedInstanceState!=null){
			String value = savedInstanceState.getString("Text");
			if(value!=null) {
				inputText.setText(value);
			}
		}
	}

	@Override
	public void initData() {
		// Listeners are attached here, not in initLayout, so the click objects exist before any
		// button can fire.
		sendButton.setOnClickListener(sendClickListener);
		endButton.setOnClickListener(endClickListener);
		
		clearButton.setOnClickListener(clearClickListener);
		smilesButton.setOnClickListener(smilesClickListener);
		manageButton.setOnClickListener(manageClickListener);
		togglePlay.setOnClickListener(playClickListener);
		recordButton.setOnTouchListener(recordTouchListener);
		speakToggle.setOnClickListener(speakClickListener);
	}

	@Override
	public void refreshUI() {
		// The options menu is rebuilt by clearing it and running onCreateOptionsMenu again; a null
		// menu is skipped.
		Menu menu = getOptionsMenu();
		if (menu != null) {
			menu.clear();
			this.onCreateOptionsMenu(menu);
		}
		sendButton.setText(R.string.TextViewMessageSend);
		// EMPTY is compared by identity, so only that shared instance shows the plain app name.
		if (globalData.account == com.dorrorel.android.util.AccountInfo.EMPTY) {
			setTitle(R.string.app_name);
		} else {
			setTitle(getString(R.string.label, new Object[] { com.dorrorel.android.util.PhoneUtils.toDialableNumber(globalData.account.number) }));
		}
	}

	@Override
	public void initListeners() {
		// A missing extra reads as false, so a caller that leaves out IsChairman gets the
		// participant view: chair number shown, speak and manage controls hidden.
		if (getIntent().getBooleanExtra("IsChairman", false))
			tv2telLabel.setText(globalData.account.nickName);
		else {
			tv2telLabel.setText(getIntent().getStringExtra("ChairNumber"));
			speakToggle.setVisibility(View.GONE);
			manageButton.setVisibility(View.GONE);
		}
		
		// The toggles are checked to match the initial true flags before those flags go to the
		// native layer.
		this.speakToggle.setChecked(true);
		this.togglePlay.setChecked(true);
		this.SetAudioCap(this.captureEnabled);
		this.SetAudioPlayback(this.playbackEnabled);
		// The adapter is made only once, so a later run keeps the messages already shown.
		if(messageAdapter==null) {
			messageAdapter = new com.dorrorel.android.util.ConferenceListAdapter(this);
			messageList.setAdapter(messageAdapter);
		}
		// Always-scroll keeps the newest message in view as rows are added.
		messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}
	
	/**
	 * 表情弹出框
	 */
	public void initSmilesPopup() {
		// The smiles layout is inflated without a parent, so it is not attached to the activity's
		// window.
		LayoutInflater inflater = LayoutInflater.from(this);
		smilesPopupView = inflater.inflate(R.layout.smiles_popup, null);
		pageViews = new ArrayList();
	    smileGridFirst = (GridView) inflater.inflate(R.layout.grid1, null);
		smileGridSecond = (GridView) inflater.inflate(R.layout.grid2, null);
	    smilesPager = (ViewPager) smilesPopupView.findViewById(R.id.viewpager);
		page0Indicator = (ImageView) smilesPopupView.findViewById(R.id.page0_select);
		page1Indicator = (ImageView) smilesPopupView.findViewById(R.id.page1_select);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		
		tabGroup = (RadioGroup) smilesPopupView.findViewById(R.id.RadioGroupTab);
		// Screen density goes to the tab listener, which receives it when it is built.
		tabCheckListener = new AudioMeetingLayoutListener(this, density);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		// Checking the first tab fires tabCheckListener at once, so the popup starts on that tab.
		tabGroup.check(R.id.RadioButton1);
		
		smileGridFirst.setOnItemClickListener(smileItemClickListener);
		smileGridSecond.setOnItemClickListener(smileItemClickListener);

		// Add order sets the page index: the first grid is page 0 and the second page 1.
		pageViews.add(smileGridFirst);
		pageViews.add(smileGridSecond);
		
		AudioMeetingPagerAdapter pagerAdapter = new AudioMeetingPagerAdapter(this);
		smilesPager.setAdapter(pagerAdapter);
		smilesPager.setOnPageChangeListener(new PageChangeListener2(this));
	}
	
	@Override
	public void applyBackground(){
		super.applyBackground();
	}
	
	@Override
	public Bundle getInstanceState(){
		// Only the unsent input text is saved; restoreState reads it back under the same "Text"
		// key.
		Bundle bundle = new Bundle();
		
		bundle.putString("Text", inputText.getText().toString());
		return bundle;
	}
	
	private MeetingEventReceiver stateReceiver = null;
	
	public void registerStatusReceiver(){
	    // The field keeps this receiver so onDestroy can unregister the same instance.
	    stateReceiver = new MeetingEventReceiver(this);
	    IntentFilter filter =new IntentFilter();
	    filter.addAction("com.dorrorel.android.phonecall.msg.talk.end");
	    filter.addAction("com.dorrorel.android.phonecall.msg.talk.hangup");
	    filter.addAction("com.dorrorel.android.phonecall.msg.av.connect");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.isallow");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.isforbid");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.chairmanleave");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.password.wrong");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.chairman.nologins");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.notice.kickself");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.notice.kickother");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.forbid.someonespeak");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.allow.someonespeak");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.someone.add");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.someone.leave");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.forbid.selfspeak");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.allow.selfspeak");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.rec");
	    filter.addAction("com.dorrorel.android.phonecall.msg.audiomeeting.number.full");

	    // Other apps may not send these, from Android 14 on: it still hands such a receiver the stickies sent before it registered
	    if (Build.VERSION.SDK_INT >= 34)
	    	registerReceiver(stateReceiver, filter, RECEIVER_NOT_EXPORTED);
	    else
	    	registerReceiver(stateReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.app_name);
		AudioHelper.setEnabled(false);
		// "audio" is the value of Context.AUDIO_SERVICE.
		audioManager = (AudioManager) getSystemService("audio");
		int currVolume = audioManager.getStreamVolume(GlobalData.streamType);
		int maxVolume = audioManager.getStreamMaxVolume(GlobalData.streamType);
		// Only a stream below its maximum is changed, e.g. 5 of 7 becomes 7 and the system volume
		// UI is shown; a stream already at 7 is left alone.
		if (currVolume != maxVolume) {
			audioManager.setStreamVolume(GlobalData.streamType, maxVolume, AudioManager.FLAG_SHOW_UI);
		}
		// Music is full and voice muted for the meeting; onDestroy sets both back to 1.
		AudioHelper.setMusicVolume(1F);
		AudioHelper.setVoiceVolume(0);
		
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = 2;
		ColorMatrix gcm = new ColorMatrix();
		gcm.setSaturation(0);
		grayscaleFilter = new ColorMatrixColorFilter(gcm);
		
		// The emoji popup and receiver come after the layout, and the tasks are posted last, so
		// they run on the main loop after the views exist.
		setLayoutAndInit(savedInstanceState, R.layout.audio_meeting);
		initSmilesPopup();
		
		registerStatusReceiver();
		
		mainHandler.post(initTask);
		mainHandler.post(this.refreshTask);
		// Volume keys then adjust the same stream that was raised above.
		setVolumeControlStream(GlobalData.streamType);
	}

	@Override
	public void onDestroy() {
		// Pending init, refresh and other callbacks are dropped first, so none run against a
		// destroyed activity.
		mainHandler.removeCallbacksAndMessages(null);
		com.dorrorel.android.util.AudioHelper.setMusicVolume(1.0F);
		com.dorrorel.android.util.AudioHelper.setVoiceVolume(1.0F);
		unregisterReceiver(stateReceiver);
		super.onDestroy();
		if(cachedBitmap!=null && !cachedBitmap.isRecycled()) cachedBitmap.recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and returns true, so the activity does not close until OK is chosen in
		// the dialog, whose listener handles leaving.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(R.string.DialogTitleInfo).setMessage("是否退出语音会议？")
					.setPositiveButton(R.string.DialogButtonOK, new AudioMeetingDialogListener(this))
					.setNegativeButton(R.string.ButtonCancel, null).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// A PopupWindow still showing when the activity's window goes away would leak its window,
		// so it is closed here.
		if(smilesPopup!=null&&smilesPopup.isShowing()){
			smilesPopup.dismiss();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
