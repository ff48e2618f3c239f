/*
 * Drives an audio or video call screen: it owns the camera preview surface, a GL view for the
 * far-end picture, the call controls, a text-chat panel and an emoticon popup, and passes camera,
 * audio and orientation settings to native methods loaded in a static block. onCreate measures the
 * screen, creates the buttons, inflates the layout and registers a broadcast receiver for call
 * events. The first window focus picks the landscape or portrait layout, and later configuration
 * changes switch between them. Surface callbacks open and configure the camera and schedule the
 * preview task on mainHandler. Rotation in deviceRotation is pushed to the rotatable controls and
 * to native code, and onDestroy stops the receive thread and releases the camera, native and
 * handler resources.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.AudioHelper;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.CameraManager;
import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.CountDownListener;
import com.dorrorel.android.util.CountDownView;
import com.dorrorel.android.util.GLView;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.GridLayout;
import com.dorrorel.android.util.ListViewEx;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.MessageAdapter;
import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.MessageRecord2;
import com.dorrorel.android.util.MessageType;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.RotateImageView;
import com.dorrorel.android.util.RotateLayout;
import com.dorrorel.android.util.RotateToggleImageButton;
import com.dorrorel.android.util.SimpleChronometer;
import com.dorrorel.android.util.ToggleListener;
import com.dorrorel.android.util.VerticalSeekBar;
import com.dorrorel.android.util.VerticalSeekBarListener;

import java.io.File;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the SurfaceHolder callback for its own camera surface, so surface creation, resizing and
 * destruction drive camera open, preview restart and release.
 */
public class PhonecallActivity extends BaseActivity implements
        SurfaceHolder.Callback {

    VerticalSeekBar volumeSeekBar;
    private RotateLayout volumeLayout;
    private RotateLayout percentLayout;
    private TextView percentText;
    /**
     * endCallButton and the toggles created in createButtons are built in code; snapshotButton,
     * picInPicButton, cameraButton and talkButton are looked up from the inflated layout in
     * initLayout.
     */
    RotateImageView endCallButton;
    RotateImageView snapshotButton;
    RotateImageView picInPicButton;
    RotateImageView cameraButton;
    RotateImageView talkButton;
    RotateImageView hideLocalButton;
    /**
     * Taken from the settings popup view, not the main layout, and started in the checked state by
     * initLayout.
     */
    private RotateToggleImageButton voiceButton;
    RotateToggleImageButton playButton;
    RotateToggleImageButton recordButton;
    RotateToggleImageButton captureButton;

    RotateImageView settingsButton;

    View buttonsPopupLayout;

    View smilesView;
    PopupWindow smilesPopup;

    SurfaceView cameraView;
    private SurfaceHolder cameraHolder;
    GLView remoteView;
    CameraManager camera;
    /**
     * Set once surfaceChanged starts the preview, so a later surfaceChanged stops the running
     * preview before it attaches the new holder.
     */
    private boolean previewStarted;
    private TextView statusText;
    TextView debugText;
    SimpleChronometer callTimer;
    boolean callConnected;
    int previewRate;
    int previewFormat;
    int frameCount;

    /**
     * Copied from globalData.videoSupported in onCreate; together with surfaceVisible and
     * videoEnabled it decides whether layoutLandscape shows or parks the local preview.
     */
    boolean allowVideo;
    /**
     * Chooses the landscape arrangement: when true, the camera preview is shown large and the
     * remote view small (showLocalPortrait), and a delayed SurfaceRaiseRunnable is posted when
     * focus returns.
     */
    boolean swapVideo;
    int cameraId;
    boolean showSeconds;
    boolean isMuted;

    /**
     * Both layoutLandscape and surfaceChanged require this; while it is false the preview is not
     * attached and the local view is parked off-screen.
     */
    boolean surfaceVisible;
    /**
     * After registerStatusReceiver this always holds the longer screen side and screenHeight the
     * shorter, whatever the current orientation.
     */
    private int screenWidth;
    int screenHeight;

    AudioManager audioManager;
    /**
     * Taken from GlobalData.streamType; every volume read and write in this class and the hardware
     * volume keys (through setVolumeControlStream) use this stream.
     */
    int streamType;
    int maxVolume;
    private SensorManager sensorManager;

    ArrayList smilePages;
    ImageView page0Indicator;
    String remoteNumber;
    View textGroup;
    private ViewGroup buttonGroup;
    ViewGroup buttonGroup2;
    private ViewGroup buttonGroupH;
    EditText inputText;
    private Button sendButton;
    private ListViewEx messageList;

    private ImageButton smilesButton;
    private MessageAdapter messageAdapter;
    private View messageView;
    View backgroundView;
    private View backgroundInner;
    private View debugView;
    CountDownView countDown;
    ImageView imageView;
    AnimationDrawable animation;

    ZoomControls zoomControls;

    View localView;

    private OrientationListener orientationTracker;

    /**
     * Cleared after the first focused onWindowFocusChanged, so the initial layout choice runs only
     * once.
     */
    private boolean firstFocus = true;

    /**
     * Stays ORIENTATION_UNKNOWN until a rotation is known; while unknown, onConfigurationChanged
     * and configureCamera skip the orientation updates that read it.
     */
    int deviceRotation = OrientationEventListener.ORIENTATION_UNKNOWN;
    int cameraWidth;
    int cameraHeight;
    /**
     * Default preview size, replaced by configureCamera with the size the camera actually reports;
     * kept if the camera returns no size.
     */
    int previewWidth = 320;
    int previewHeight = 240;
    /**
     * Read only by the model check in configureCamera, where it is compared against 320.
     */
    int maxWidth = 640;
    int maxHeight = 480;
    Bitmap lastFrame = null;
    /**
     * Cleared first in cleanup; surfaceChanged checks it so a late surface change cannot restart
     * the preview after teardown began.
     */
    boolean running = true;
    /**
     * Joined in cleanup after waiters on rcv are woken, so cleanup blocks until this thread
     * finishes.
     */
    Thread receiveThread = new RcvWaitThread(this);
    boolean flagN = true;
    boolean flagO = true;

    boolean videoEnabled = true;
    /**
     * Tracks which layout is applied, using ActivityInfo orientation constants, so
     * onConfigurationChanged only re-lays out when the orientation really changes.
     */
    int orientationState = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    ImageView page1Indicator;
    private ViewPager smilesPager;
    private RadioGroup tabGroup;
    private RadioGroup.OnCheckedChangeListener tabListener;
    PopupWindow settingsPopup;
    PopupWindow buttonsPopup;
    boolean playbackEnabled = true;
    boolean captureEnabled = true;
    /**
     * While null, onConfigurationChanged re-measures the screen on every change instead of only on
     * screen-size changes.
     */
    Configuration lastConfig;
    GridLayout bottomLayout;

    RelativeLayout rootLayout;

    GridView smilesGrid1;
    GridView smilesGrid2;

    View settingsView;
    /**
     * Native bridge methods; they resolve against the libraries loaded in the static block, which
     * has run before any instance exists.
     */
    native public void SetDisplay(boolean enabled);

    native public void SetDeviceOrientation(int orientation);

    native public void SetCameraOrientation(int orientation);

    native public void SetCameraMirror(boolean mirror);

    native public int SetAudioCap(boolean enabled);

    native public int SetAudioPlayback(boolean enabled);

    long callStartTime;
    int volumeLevel = 0;
    /**
     * Used as a monitor: cleanup calls notifyAll on it to wake anything waiting, then drops the
     * reference.
     */
    Buffer rcv;
    private Buffer sendBuffer;


    private SensorEventListener sensorListener = new MotionSensorListener(this);

    private OnItemClickListener smileClickListener = new ItemInsertListener(this);

    /**
     * Snaps a raw sensor angle to 0, 90, 180 or 270, with hysteresis against the last snapped
     * value. With no last value, 100 gives (145/90)*90 % 360 = 90 and 350 gives 360 % 360 = 0.
     * With last 90, a reading of 130 is 40 degrees away (under 50), so 90 is kept; 140 is 50 away
     * and snaps to 180. The shorter way round the circle is used: last 0 and reading 340 differ by
     * 20, so 0 is kept.
     */
    public static int snapRotation(int rotation, int lastRotation) {
        boolean snap = true;

        if (lastRotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            int diff = Math.abs(rotation - lastRotation);
            int rdiff = 360 - diff;
            // 50 degrees is the minimum angular distance from the last snapped angle before a new
            // snap is allowed.
            snap = Math.min(diff, rdiff) >= 50;
        }

        if (snap) {
            rotation = (rotation + 45) / 90 * 90 % 360;
        } else {
            rotation = lastRotation;
        }

        return rotation;
    }

    Handler uiHandler = new UiHandler(this);

    VerticalSeekBarListener volumeListener = new VolumeSeekListener(this);

    /**
     * Syncs the seek bar and percent label with the real stream volume. The percent uses integer
     * division: volume 7 of 15 gives 700/15 = 46, printed space-padded to four characters as "
     * 46%". A maxVolume of zero would throw ArithmeticException here.
     */
    void updateVolumeDisplay() {
        int volume = audioManager.getStreamVolume(streamType);
        volumeSeekBar.setProgress(volume);
        Logger.info("PHONECALL", String.valueOf(volume));
        percentText.setText(String.format("% 4d%%", volume * 100 / maxVolume));
    }

    OnTouchListener touchListener = new PhonecallTouchListener(this);

    private CountDownListener countDownListener = new CountDownCallback(this);

    private OnClickListener sendClickListener = new SendMessageClickListener(this);

    private OnClickListener smilesClickListener = new ShowPopupClickListener(this);

    private OnClickListener zoomInListener = new MuteVideoListener(this);

    private OnClickListener zoomOutListener = new UnmuteVideoListener(this);

    private OnClickListener endCallListener = new HangupListener(this);

    private OnClickListener snapshotListener = new SnapshotClickListener(this);

    private OnClickListener picInPicListener = new ToggleOverlayListener(this);

    private OnClickListener cameraSwitchListener = new SwitchCameraListener(this);

    private OnClickListener talkListener = new OrientationToggleListener(this);

    private ToggleListener playListener = new AudioPlaybackToggleListener(this);

    private ToggleListener recordListener = new AudioCapToggleListener(this);

    private RotateImageView snapshotToggle;

    private RotateImageView picInPicToggle;

    private RotateImageView cameraToggle;

    private RotateImageView talkToggle;

    RotateToggleImageButton playToggle;

    RotateToggleImageButton recordToggle;

    RotateToggleImageButton captureToggle;

    private OnClickListener hideLocalListener = new PopupToggleListener(this);

    private ToggleListener voiceListener = new VolumeStreamToggleListener(this);

    private ToggleListener captureListener = new VideoToggleListener(this);

    private OnClickListener settingsListener = new ShowControlsPopupListener(this);

    CameraPreviewCallback callState = new CameraPreviewCallback(this);

    Handler mainHandler = new Handler();

    Runnable showControlsTask = new ShowControlsRunnable2(this);

    Runnable layoutTask = new HideControlsRunnable2(this);

    Runnable statusTask = new StatsUpdateRunnable(this);

    native public void init();

    native public void release();

    /**
     * Tears down call resources in a fixed order: stop the running flag, stop sensor updates,
     * release the camera and native side, wake and drop rcv, and wait for the receive thread. The
     * last frame bitmap is recycled only after join returns. Finally all pending callbacks on
     * mainHandler are removed so no preview, status or control task runs after teardown.
     */
    void cleanup() {
        running = false;
        sensorManager.unregisterListener(sensorListener);
        camera.release();
        release();
        if (rcv != null) {
            // notifyAll must be called while holding rcv's monitor, otherwise it throws
            // IllegalMonitorStateException.
            synchronized (rcv) {
                rcv.notifyAll();
            }
            rcv = null;
        }
        // If the waiting thread is interrupted, the trace is printed and cleanup continues without
        // waiting further.
        try {
            receiveThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (lastFrame != null) {
            lastFrame.recycle();
        }

        if (remoteView != null) {
            remoteView.release();
        }
        if (messageAdapter != null) {
            messageAdapter.release();
        }
        // A null token removes every pending runnable and message on mainHandler, including
        // previewTask, frameTask, statusTask and the control tasks.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private PhonecallActionReceiver callEventReceiver = null;

    Runnable previewTask = new CallbackRunnable(this);

    Runnable frameTask = new CallbackHelperRunnable(this);

    boolean frameFlag = true;

    static {
        System.loadLibrary("stlport_shared");
        System.loadLibrary("videotest");
    }

    public native void sendData(byte[] b, int offset, int v, int ff);

    /**
     * 发送IM短信
     */
    void sendTextMessage(String strMsg) {

        // account is compared with EMPTY by reference before the null test; == never dereferences,
        // so a null account still reaches the dialog branch.
        if (globalData.connectionState == ConnectionState.OFFLINE
                || globalData.connectionState == ConnectionState.LOGINNING
                || globalData.connectionState == ConnectionState.LOGINCANCEL
                || globalData.reconnecting
                || globalData.account == AccountInfo.EMPTY || globalData.account == null) {
            new AlertDialog.Builder(PhonecallActivity.this)
                    .setTitle(getString(R.string.DialogTitleInfo))
                    .setMessage(getString(R.string.DialogMessageConnecting))
                    .setPositiveButton(getString(R.string.DialogButtonClose),
                            null).show();
        } else if (globalData.trialExpired) {
            new AlertDialog.Builder(PhonecallActivity.this)
                    .setTitle(getString(R.string.DialogTitleInfo))
                    .setMessage(
                            getString(R.string.DialogMessageTrialExpired))
                    .setPositiveButton(getString(R.string.DialogButtonClose),
                            null).show();
        } else {
            // The message is built with the current time and the local account number as sender.
            ChatMessage msg = new ChatMessage(globalData.account.number, remoteNumber,
                    MessageType.TEXT, strMsg, new Date());

            // insertMessage's result and the message are recorded together in
            // globalData.recentMessages.
            globalData.recentMessages.add(new MessageRecord2(MessageHelper.insertMessage(PhonecallActivity.this,
                    globalData.account.number, msg), msg));

            // Refreshing here marks this contact's messages as read and reloads the list, so the
            // new line appears at once.
            refreshMessages();

            // The actual delivery is left to whatever component receives this broadcast; only the
            // text and the recipient number are attached.
            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.message.send");
            intent.putExtra("Message", strMsg);
            intent.putExtra("To", remoteNumber);

            sendBroadcast(intent);
        }
    }

    /**
     * Pushes rotation to the camera, to every rotatable control and to native code. The camera
     * angle uses deviceRotation, not the parameter: for a front camera mounted at 270 with device
     * at 90 it is (720 - 360) % 360 = 0, and for a back camera at 90 it is (90 + 90) % 360 = 180.
     * Starting from 720 keeps the result non-negative, since both angles are below 360.
     */
    void applyOrientation(int orientation) {
        if (camera.getCameraType() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            SetCameraOrientation((720 - (deviceRotation + camera
                    .getOrientation())) % 360);
        } else {
            SetCameraOrientation((deviceRotation + camera.getOrientation()) % 360);
        }

        int degrees = 0;

        // A display rotation that matches no case leaves degrees at 0.
        switch (getWindowManager().getDefaultDisplay().getOrientation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Adds the screen rotation so controls counter the combined turn; the sum can exceed 360
        // (270 + 270 = 540), and only the native call reduces it modulo 360.
        orientation += degrees;

        ((RotateLayout) backgroundInner).setOrientation(orientation);
        ((RotateLayout) textGroup).setOrientation(orientation);
        ((RotateLayout) messageView).setOrientation(orientation);
        ((RotateLayout) debugView).setOrientation(orientation);
        endCallButton.setOrientation(orientation);
        snapshotToggle.setOrientation(orientation);
        picInPicToggle.setOrientation(orientation);
        cameraToggle.setOrientation(orientation);
        voiceButton.setOrientation(orientation);
        talkToggle.setOrientation(orientation);
        playToggle.setOrientation(orientation);
        recordToggle.setOrientation(orientation);
        captureToggle.setOrientation(orientation);

        percentLayout.setOrientation(orientation);
        volumeLayout.setOrientation(orientation);

        snapshotButton.setOrientation(orientation);
        cameraButton.setOrientation(orientation);
        talkButton.setOrientation(orientation);
        settingsButton.setOrientation(orientation);
        playButton.setOrientation(orientation);
        recordButton.setOrientation(orientation);
        captureButton.setOrientation(orientation);

        SetDeviceOrientation(orientation % 360);
    }

    /**
     * Marks this contact's messages as read, resets its unread count to 0, broadcasts a background
     * update and reloads the adapter. It needs a non-null globalData.account and messageAdapter;
     * the adapter is created in initListeners.
     */
    void refreshMessages() {
        MessageHelper.updateStatusByContact(PhonecallActivity.this, globalData.account.number, remoteNumber);

        globalData.unreadCounts.remove(remoteNumber);
        globalData.unreadCounts.put(remoteNumber, 0);

        sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));

        List list = MessageHelper.listMessages(
                PhonecallActivity.this, globalData.account.number, remoteNumber);
        messageAdapter.setMessages(list);
    }

    /**
     * Adds a "phone" flag so receivers can tell this screen's foreground broadcast from others.
     */
    @Override
    protected void sendForegroundBroadcast() {
        sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.foreground")
                .putExtra("phone", true));
    }

    /**
     * Only themes 0 to 3 are handled; any other value leaves the current backgrounds unchanged.
     */
    @Override
    public void applyBackground() {
        if (globalData.theme == 0) {
            messageView
                    .setBackgroundResource(R.color.calllog_item_background_old);
            buttonGroupH
                    .setBackgroundResource(R.color.calllog_item_background_old);
        } else if (globalData.theme == 1) {
            messageView
                    .setBackgroundResource(R.color.calllog_item_background_gray);
            buttonGroupH.setBackgroundResource(R.drawable.banner);
        } else if (globalData.theme == 2) {
            messageView.setBackgroundResource(R.drawable.bg0_pink);
            buttonGroupH.setBackgroundResource(R.drawable.bg0_pink);
        } else if (globalData.theme == 3) {
            messageView.setBackgroundResource(R.drawable.bg_blue);
            buttonGroupH.setBackgroundResource(R.drawable.banner);
        }
    }

    /**
     * Despite its name, this only measures the display and stores the longer side in screenWidth
     * and the shorter in screenHeight.
     */
    void registerStatusReceiver() {
        Display display = getWindowManager().getDefaultDisplay();

        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // keep the larger dimension in screenWidth
        if (screenWidth < screenHeight) {
            // XOR swap without a temporary: width 480 and height 800 become width 800 and height
            // 480.
            screenWidth ^= screenHeight;
            screenHeight ^= screenWidth;
            screenWidth ^= screenHeight;
        }
    }

    /**
     * Shows the remote view as the largest centred 4:3 box and the camera as a 160x120 dp inset at
     * its bottom-right. On an 800x480 screen, scale = min(200, 160) = 160, so the remote box is
     * 640x480. The camera surface is detached and re-added with setZOrderMediaOverlay(true),
     * because a SurfaceView's z-order setting takes effect when it is attached; this lets it draw
     * over the GL view.
     */
    void showLocalLandscape() {
        Logger.info("PHONECALL", "showLocalLandscape");
        float scale = Math.min(screenWidth / 4.0f, screenHeight / 3.0f);
        int width = (int) (4 * scale + 0.5f);
        int height = (int) (3 * scale + 0.5f);

        // find DPI
        float density = getResources().getDisplayMetrics().density;

        LayoutParams remoteLayout = new LayoutParams(width, height);
        remoteLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        remoteView.setLayoutParams(remoteLayout);

        LayoutParams localLayout = new LayoutParams(
                (int) (160 * density + 0.5f), (int) (120 * density + 0.5f));
        localLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.showImage);
        localLayout.addRule(RelativeLayout.ALIGN_RIGHT, R.id.showImage);
        cameraView.setLayoutParams(localLayout);
        ViewGroup parent = (ViewGroup) cameraView.getParent();

        if (parent != null) {
            parent.removeView(cameraView);
            cameraView.setZOrderMediaOverlay(true);
            parent.addView(cameraView);
        }
        localView = cameraView;
    }

    /**
     * Keeps the camera surface at its normal size but moves it off the left edge with a negative
     * margin, instead of making it GONE. A GONE surface view would lose its surface, and
     * surfaceDestroyed releases the camera. At density 1.5 the margin is -(int)(240 + 2) = -242
     * px.
     */
    void hideLocalLandscape() {
        Logger.info("PHONECALL", "hideLocalLandscape");
        float scale = Math.min(screenWidth / 4.0f, screenHeight / 3.0f);
        int width = (int) (4 * scale + 0.5f);
        int height = (int) (3 * scale + 0.5f);

        // find DPI
        float density = getResources().getDisplayMetrics().density;

        LayoutParams remoteLayout = new LayoutParams(width, height);
        remoteLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        remoteView.setLayoutParams(remoteLayout);

        LayoutParams localLayout = new LayoutParams(
                (int) (160 * density + 0.5f), (int) (120 * density + 0.5f));
        localLayout.leftMargin = -(int) (160 * density + 2);
        cameraView.setLayoutParams(localLayout);
        localView = null;
    }

    /**
     * Swapped arrangement: the camera preview fills the centred 4:3 box and the remote GL view
     * becomes the 160x120 dp inset at its bottom-right. The camera surface is re-added at index 0
     * without media overlay, so it sits behind the remote view, and localView points at
     * remoteView.
     */
    void showLocalPortrait() {
        Logger.info("PHONECALL", "hideLocalLandscape");
        float scale = Math.min(screenWidth / 4.0f, screenHeight / 3.0f);
        int width = (int) (4 * scale + 0.5f);
        int height = (int) (3 * scale + 0.5f);

        // find DPI
        float density = getResources().getDisplayMetrics().density;

        LayoutParams remoteLayout = new LayoutParams(width, height);
        remoteLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraView.setLayoutParams(remoteLayout);

        LayoutParams localLayout = new LayoutParams(
                (int) (160 * density + 0.5f), (int) (120 * density + 0.5f));
        localLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.camera);
        localLayout.addRule(RelativeLayout.ALIGN_RIGHT, R.id.camera);
        remoteView.setLayoutParams(localLayout);

        ViewGroup parent = (ViewGroup) cameraView.getParent();

        if (parent != null) {
            parent.removeView(cameraView);
            cameraView.setZOrderMediaOverlay(false);
            parent.addView(cameraView, 0);
        }
        localView = remoteView;
    }

    /**
     * Lays out the landscape screen: hides chat, centres the remote view at the largest 4:3 size,
     * places the status text, and shows or parks the local preview. localWidth becomes the side
     * margin left by the remote box. On 800x480 at density 1.5 the box is 640 wide, the margin 80,
     * below 70 dp = 105 px, so the text group goes left of buttongroup2 instead of aligning to the
     * remote view's right edge.
     */
    void layoutLandscape() {
        addLandscapeButtons();
        messageView.setVisibility(View.GONE);
        int localWidth;

        localWidth = screenHeight - 0;

        // find maximal size
        float scale = Math.min(screenWidth / 4.0f, localWidth / 3.0f);
        int width = (int) (4 * scale + 0.5f);
        int height = (int) (3 * scale + 0.5f);

        localWidth = (screenWidth - width) / 2;

        // find DPI
        float density = getResources().getDisplayMetrics().density;

        LayoutParams remoteLayout = new LayoutParams(width, height);
        remoteLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        remoteView.setLayoutParams(remoteLayout);

        LayoutParams localLayout = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (localWidth > 70 * density) {
            localLayout
                    .addRule(RelativeLayout.ALIGN_RIGHT, R.id.showImage);
        } else {
            localLayout.addRule(RelativeLayout.LEFT_OF, R.id.buttongroup2);
        }

        textGroup.setLayoutParams(localLayout);

        // The local preview is shown only when the surface is visible, the device supports video
        // and this call has video; otherwise it is parked off-screen.
        if (surfaceVisible && allowVideo && videoEnabled) {
            if (swapVideo) {
                showLocalPortrait();
            } else {
                showLocalLandscape();
            }
        } else {
            hideLocalLandscape();
        }

        LayoutParams zoom = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        zoom.addRule(RelativeLayout.ALIGN_TOP, R.id.showImage);
        zoom.addRule(RelativeLayout.CENTER_HORIZONTAL);
        zoomControls.setLayoutParams(zoom);

        // Re-enabled after every layout so touches on the remote view reach touchListener.
        remoteView.setTouchable(true);
    }

    /**
     * Lays out portrait with the chat panel visible and the remote and camera views side by side,
     * at the parent's left and right edges. Both are 4*scale wide, so their total 8*scale fits in
     * the shorter screen side minus 5 px. On 800x480, scale = min(475/8, 800/3) = 59.375, giving
     * two 238x178 boxes. screenWidth holds the longer side here as well.
     */
    void layoutPortrait() {
        addPortraitButtons();
        refreshMessages();
        messageView.setVisibility(View.VISIBLE);

        int localWidth;

        localWidth = screenWidth - 0;
        // find maximal size
        float scale = Math.min((screenHeight - 5) / 8.0f, localWidth / 3.0f);
        int width = (int) (4 * scale + 0.5f);
        int height = (int) (3 * scale + 0.5f);

        LayoutParams layout = new LayoutParams(width, height);

        LayoutParams remoteLayout = new LayoutParams(width, height);
        remoteLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        remoteView.setLayoutParams(remoteLayout);

        LayoutParams localLayout = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        localLayout.addRule(RelativeLayout.ALIGN_RIGHT, R.id.camera);

        textGroup.setLayoutParams(localLayout);

        LayoutParams remoteLayout2 = new LayoutParams(width, height);
        remoteLayout2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cameraView.setLayoutParams(remoteLayout2);

        // Zoom and picture-in-picture are not offered in portrait.
        zoomControls.setVisibility(View.GONE);
        picInPicButton.setVisibility(View.GONE);

        remoteView.setTouchable(true);
        localView = null;
    }

    /**
     * Creates the code-built buttons only if they do not exist yet, so repeated calls reuse the
     * same instances and their listeners. Padding is 5 dp rounded, e.g. 10 px at density 2. The
     * play, record and capture toggles start checked.
     */
    public void createButtons() {

        int p = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);

        if (endCallButton == null) {
            endCallButton = new RotateImageView(PhonecallActivity.this);
            endCallButton.setImageResource(R.drawable.endcallg);
            endCallButton.setBackgroundResource(android.R.drawable.list_selector_background);
            endCallButton.setPadding(p, p, p, p);
        }

        if (settingsButton == null) {
            settingsButton = new RotateImageView(PhonecallActivity.this);
            settingsButton.setImageResource(R.drawable.phone_settings);
            settingsButton.setBackgroundResource(android.R.drawable.list_selector_background);
            settingsButton.setPadding(p, p, p, p);
        }

        if (playButton == null) {
            playButton = new RotateToggleImageButton(PhonecallActivity.this);
            playButton.setBackgroundResource(android.R.drawable.list_selector_background);
            playButton.setPadding(p, p, p, p);

            playButton.setImageResource(R.drawable.btn_play);
            playButton.setChecked(true);
        }

        if (recordButton == null) {
            recordButton = new RotateToggleImageButton(PhonecallActivity.this);
            recordButton.setBackgroundResource(android.R.drawable.list_selector_background);
            recordButton.setPadding(p, p, p, p);

            recordButton.setImageResource(R.drawable.btn_record);
            recordButton.setChecked(true);
        }

        if (captureButton == null) {
            captureButton = new RotateToggleImageButton(PhonecallActivity.this);
            captureButton.setBackgroundResource(android.R.drawable.list_selector_background);
            captureButton.setPadding(p, p, p, p);

            captureButton.setImageResource(R.drawable.btn_capture);
            captureButton.setChecked(true);
        }

        if (hideLocalButton == null) {
            hideLocalButton = new RotateImageView(PhonecallActivity.this);
            hideLocalButton.setBackgroundResource(android.R.drawable.list_selector_background);
            hideLocalButton.setScaleType(ImageView.ScaleType.FIT_XY);
            hideLocalButton.setImageResource(R.drawable.fuc_hide);
        }
    }

    /**
     * Detaches the chosen button sets from their current parents so they can be added elsewhere; a
     * View that already has a parent cannot be added again (addView throws IllegalStateException).
     * endCallButton belongs to both the video and settings sets because each layout places it.
     * Buttons that are null or unattached are skipped.
     */
    public void removeButtons(boolean video, boolean settings,
                              boolean recorded) {
        if (video) {
            if (hideLocalButton != null) {
                ViewGroup parent = (ViewGroup) hideLocalButton.getParent();

                if (parent != null) {
                    parent.removeView(hideLocalButton);
                }
            }

            if (endCallButton != null) {
                ViewGroup parent = (ViewGroup) endCallButton.getParent();

                if (parent != null) {
                    parent.removeView(endCallButton);
                }
            }
        }

        if (settings) {
            if (settingsButton != null) {
                ViewGroup parent = (ViewGroup) settingsButton.getParent();

                if (parent != null) {
                    parent.removeView(settingsButton);
                }
            }

            if (endCallButton != null) {
                ViewGroup parent = (ViewGroup) endCallButton.getParent();

                if (parent != null) {
                    parent.removeView(endCallButton);
                }
            }

        }

        if (recorded) {
            if (playButton != null) {
                ViewGroup parent = (ViewGroup) playButton.getParent();

                if (parent != null) {
                    parent.removeView(playButton);
                }
            }

            if (recordButton != null) {
                ViewGroup parent = (ViewGroup) recordButton.getParent();

                if (parent != null) {
                    parent.removeView(recordButton);
                }
            }

            if (captureButton != null) {
                ViewGroup parent = (ViewGroup) captureButton.getParent();

                if (parent != null) {
                    parent.removeView(captureButton);
                }
            }
        }
    }

    /**
     * Moves endCallButton and hideLocalButton into the landscape button groups. Both must already
     * exist from createButtons, and the groups from initLayout.
     */
    public void addLandscapeButtons() {
        ViewGroup.LayoutParams launchParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        removeButtons(true, false, false);

        buttonGroup.addView(endCallButton, launchParams);

        // hideLocalButton fills the height of buttonGroup2 and scales its image to fit (FIT_XY).
        launchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        buttonGroup2.addView(hideLocalButton, launchParams);

    }

    /**
     * Moves settingsButton and endCallButton into the horizontal bar. hideLocalButton is left in
     * whatever group holds it.
     */
    public void addPortraitButtons() {
        ViewGroup.LayoutParams launchParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        removeButtons(false, true, false);

        buttonGroupH.addView(settingsButton, launchParams);

        buttonGroupH.addView(endCallButton, launchParams);
    }

    /**
     * Re-measures the screen on the first change or when the screen size changed, then re-lays out
     * only on a real switch to landscape or portrait. orientationState is updated before the
     * layout runs, so a repeated change to the same orientation does nothing. The known device
     * rotation is then re-applied, since the display rotation feeding applyOrientation may have
     * changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.info("PHONECALL", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        if (lastConfig == null
                || (newConfig.diff(lastConfig) & ActivityInfo.CONFIG_SCREEN_SIZE) == ActivityInfo.CONFIG_SCREEN_SIZE) {
            registerStatusReceiver();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                && orientationState != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationState = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            layoutLandscape();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                && orientationState != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            orientationState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            layoutPortrait();
        }

        if (deviceRotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            applyOrientation(deviceRotation);
        }
    }

    /**
     * Starts the call screen with landscape requested and rotation tracking on. The call stream is
     * set to full volume with the system volume UI shown. The accelerometer listener is registered
     * only if the device has that sensor. The screen is measured and the buttons created before
     * setLayoutAndInit; initLayout reads screenHeight and initData sets listeners on those
     * buttons. addLandscapeButtons runs after the layout exists, because it adds to groups found
     * there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info("PHONECALL", "onCreate");
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        orientationTracker = new OrientationListener(this, this);
        orientationTracker.enable();

        streamType = GlobalData.streamType;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        maxVolume = audioManager.getStreamMaxVolume(streamType);

        setVolumeControlStream(streamType);

        audioManager.setStreamVolume(streamType, maxVolume,
                AudioManager.FLAG_SHOW_UI);

        AudioHelper.setEnabled(true);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(sensorListener, accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }

        allowVideo = globalData.videoSupported;
        // An "Audio" extra of true makes this an audio-only call; when absent, video is on.
        videoEnabled = !getIntent().getBooleanExtra("Audio", false);
        cameraId = globalData.cameraId;
        getWindow().setFormat(PixelFormat.OPAQUE);
        // Lets the call screen turn the display on, show over the lock screen and keep the screen
        // awake for the whole call.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        camera = CameraManager.getInstance();
        // Camera diagnostics go to a log file in the app-private "camera" directory; the first
        // entry records the device build fields.
        camera.setOutputFile(new File(getDir("camera", MODE_PRIVATE),
                "log.txt"));
        camera.log("Display:%s\nDevice:%s\nProduct:%s\nBrand:%s\nModel:%s\nVersion:%d",
                Build.DISPLAY, Build.DEVICE, Build.PRODUCT, Build.BRAND,
                Build.MODEL, Build.VERSION.SDK_INT);

        registerStatusReceiver();

        createButtons();


        setLayoutAndInit(savedInstanceState, R.layout.phone);
        addLandscapeButtons();

        initSmiles();
        registerCallReceiver();

    }

    @Override
    public void refreshUI() {
    }

    /**
     * Binds views from the main layout, then inflates the settings popup and binds its toggles and
     * volume controls. The popup's bottom grid is half the shorter screen side wide, e.g. 240 px
     * when screenHeight is 480, so screenHeight must already be measured. The four popup toggles
     * start checked, matching the checked state of the buttons from createButtons.
     */
    @Override
    public void initLayout() {
        cameraView = (SurfaceView) findViewById(R.id.camera);
        remoteView = (GLView) findViewById(R.id.showImage);

        statusText = (TextView) findViewById(R.id.text);
        callTimer = (SimpleChronometer) findViewById(R.id.chrono);

        debugText = (TextView) findViewById(R.id.text_debug);
        textGroup = findViewById(R.id.textgroup);
        buttonGroup = (ViewGroup) findViewById(R.id.buttongroup);
        buttonGroup2 = (ViewGroup) findViewById(R.id.buttongroup2);
        backgroundView = findViewById(R.id.background);
        backgroundInner = findViewById(R.id.background_inner);
        debugView = findViewById(R.id.debug);
        countDown = (CountDownView) findViewById(R.id.TextViewCountDown);
        zoomControls = (ZoomControls) findViewById(R.id.zoom);
        imageView = (ImageView) findViewById(R.id.imgView);
        buttonGroupH = (ViewGroup) findViewById(R.id.buttongrouph);
        inputText = (EditText) findViewById(R.id.EditTextInput);
        sendButton = (Button) findViewById(R.id.ButtonSend);
        smilesButton = (ImageButton) findViewById(R.id.ImageSmiles);
        messageList = (ListViewEx) findViewById(R.id.ListMessage);
        messageView = findViewById(R.id.message);
        rootLayout = (RelativeLayout) findViewById(R.id.relative);
        snapshotButton = (RotateImageView) findViewById(R.id.ButtonSnapshot);
        picInPicButton = (RotateImageView) findViewById(R.id.ButtonPicinpic);

        cameraButton = (RotateImageView) findViewById(R.id.ButtonCamera);
        talkButton = (RotateImageView) findViewById(R.id.ButtonTalk);

        // settings
        settingsView = getLayoutInflater().inflate(R.layout.setting_popup,
                null, false);
        bottomLayout = (GridLayout) settingsView
                .findViewById(R.id.LayoutBottom);
        bottomLayout
                .setLayoutParams(new LinearLayout.LayoutParams(
                                                                      (int) (screenHeight / 2.0f),
                                                                      LayoutParams.MATCH_PARENT
                                                              )
                );
        snapshotToggle = (RotateImageView) settingsView
                .findViewById(R.id.ButtonSnapshot);
        playToggle = (RotateToggleImageButton) settingsView
                .findViewById(R.id.ButtonPlay);
        recordToggle = (RotateToggleImageButton) settingsView
                .findViewById(R.id.ButtonRecord);
        picInPicToggle = (RotateImageView) settingsView
                .findViewById(R.id.ButtonPicinpic);
        voiceButton = (RotateToggleImageButton) settingsView
                .findViewById(R.id.ButtonVoice);

        cameraToggle = (RotateImageView) settingsView
                .findViewById(R.id.ButtonCamera);
        talkToggle = (RotateImageView) settingsView
                .findViewById(R.id.ButtonTalk);
        captureToggle = (RotateToggleImageButton) settingsView
                .findViewById(R.id.ButtonCapture);

        volumeSeekBar = (VerticalSeekBar) settingsView
                .findViewById(R.id.seekbar);
        volumeLayout = (RotateLayout) settingsView
                .findViewById(R.id.RotateLayoutVolume);
        percentLayout = (RotateLayout) settingsView
                .findViewById(R.id.RotateLayoutPer);
        percentText = (TextView) settingsView.findViewById(R.id.TextViewPer);
        percentText.setTypeface(Typeface.MONOSPACE);

        playToggle.setChecked(true);
        recordToggle.setChecked(true);
        voiceButton.setChecked(true);
        captureToggle.setChecked(true);
    }

    /**
     * Stores the camera to use; configureCamera, run from surfaceCreated, opens cameraId. The
     * visibility toggle here is what asks the surface view to go away and come back.
     */
    public void setCameraId(int id) {
        cameraId = id;

        cameraView.setVisibility(SurfaceView.GONE);
        cameraView.setVisibility(SurfaceView.VISIBLE);
    }

    /**
     * Wires the click and toggle handlers. Each action shares one listener between the in-layout
     * button and its twin in the settings popup, so both behave the same.
     */
    @Override
    public void initData() {
        endCallButton.setOnClickListener(endCallListener);
        hideLocalButton.setOnClickListener(hideLocalListener);

        zoomControls.setOnZoomInClickListener(zoomInListener);
        zoomControls.setOnZoomOutClickListener(zoomOutListener);

        sendButton.setOnClickListener(sendClickListener);
        smilesButton.setOnClickListener(smilesClickListener);

        countDown.setOnCountDownListener(countDownListener);

        cameraView.setOnTouchListener(touchListener);
        remoteView.setOnTouchListener(touchListener);

        captureButton.setOnCheckedChangeListener(captureListener);
        snapshotButton.setOnClickListener(snapshotListener);
        playButton.setOnCheckedChangeListener(playListener);
        picInPicButton.setOnClickListener(picInPicListener);

        cameraButton.setOnClickListener(cameraSwitchListener);
        talkButton.setOnClickListener(talkListener);
        recordButton.setOnCheckedChangeListener(recordListener);
        settingsButton.setOnClickListener(settingsListener);

        captureToggle.setOnCheckedChangeListener(captureListener);
        snapshotToggle.setOnClickListener(snapshotListener);
        playToggle.setOnCheckedChangeListener(playListener);
        picInPicToggle.setOnClickListener(picInPicListener);
        voiceButton.setOnCheckedChangeListener(voiceListener);
        cameraToggle.setOnClickListener(cameraSwitchListener);
        talkToggle.setOnClickListener(talkListener);
        recordToggle.setOnCheckedChangeListener(recordListener);

        volumeSeekBar.setOnSeekBarChangeListener(volumeListener);
    }

    /**
     * Reads the remote number (empty if missing) and shows it in dialable form. It hooks the
     * camera surface callbacks, posts the show-controls task and creates the message adapter once.
     * It also starts the countdown: 60 s with the "Debug" extra, 30 s otherwise. The seek bar is
     * set to its maximum, matching the full volume set in onCreate.
     */
    @Override
    public void initListeners() {

        remoteNumber = getIntent().getStringExtra("Number");

        remoteNumber = remoteNumber != null ? remoteNumber : "";

        statusText.setText(PhoneUtils.toDialableNumber(remoteNumber));

        if (showSeconds) {
            callTimer.setFormat("%s(s)");
        } else {
            callTimer.setFormat(null);
        }


        cameraHolder = cameraView.getHolder();
        // Push-buffer type is the legacy surface type camera previews need on older Android
        // versions.
        cameraHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraHolder.addCallback(this);

        mainHandler.post(showControlsTask);

        zoomControls.setZoomSpeed(100);

        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(PhonecallActivity.this);
            messageList.setAdapter(messageAdapter);
        }

        // Always scrolls to the newest chat line when the list changes.
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        if (getIntent().getBooleanExtra("Debug", false)) {
            countDown.setMillis(60000L);
        } else {
            countDown.setMillis(30000L);
        }

        countDown.start();

        // Posted to the image view so the animation starts after the view is attached.
        imageView.post(new AnimationStartRunnable(this));

        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(maxVolume);
    }

    /**
     * Builds the emoticon popup: two grids become pager pages, tabs switch column layout, and a
     * page listener updates the page indicators. Checking the first tab fires tabListener at once,
     * so the grids are laid out before the pager shows them. Both grids share smileClickListener,
     * and pages are added to smilePages before the adapter reading them is set.
     */
    public void initSmiles() {
        LayoutInflater inflater = LayoutInflater.from(this);

        smilesView = inflater.inflate(R.layout.smiles_popup, null);
        smilePages = new ArrayList();

        smilesGrid1 = (GridView) inflater.inflate(R.layout.grid1, null);
        smilesGrid2 = (GridView) inflater.inflate(R.layout.grid2, null);

        smilesPager = (ViewPager) smilesView.findViewById(R.id.viewpager);
        page0Indicator = (ImageView) smilesView
                .findViewById(R.id.page0_select);
        page1Indicator = (ImageView) smilesView
                .findViewById(R.id.page1_select);

        float density = getResources().getDisplayMetrics().density;
        tabGroup = (RadioGroup) smilesView.findViewById(R.id.RadioGroupTab);

        tabListener = new ColumnLayoutListener(this, density);
        tabGroup.setOnCheckedChangeListener(tabListener);

        tabGroup.check(R.id.RadioButton1);

        smilesGrid1.setOnItemClickListener(smileClickListener);
        smilesGrid2.setOnItemClickListener(smileClickListener);

        smilePages.add(smilesGrid1);
        smilePages.add(smilesGrid2);

        PageAdapter pagerAdapter = new PageAdapter(this);
        smilesPager.setAdapter(pagerAdapter);

        smilesPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Listens for call end and hangup, AV connect and bandwidth, message refresh, status and video
     * on/off broadcasts. The receiver is unregistered in onDestroy.
     */
    public void registerCallReceiver() {
        callEventReceiver = new PhonecallActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.phonecall.msg.talk.end");
        filter.addAction("com.dorrorel.android.phonecall.msg.talk.hangup");
        filter.addAction("com.dorrorel.android.phonecall.msg.av.connect");
        filter.addAction("com.dorrorel.android.phonecall.msg.av.setband");
        filter.addAction("com.dorrorel.android.phonecall.msg.message.refresh");
        filter.addAction("com.dorrorel.android.phonecall.msg.status.update");
        filter.addAction("com.dorrorel.android.phonecall.msg.talk.videoon");
        filter.addAction("com.dorrorel.android.phonecall.msg.talk.videooff");
        filter.addAction("com.dorrorel.android.phonecall.msg.bandwidth.adjust");
        filter.addAction("com.dorrorel.android.phonecall.msg.bandwidth.close.video");
        filter.addAction("com.dorrorel.android.phonecall.msg.bandwidth.hangup");
        // Other apps may not send these, from Android 14 on: it still hands such a receiver the stickies sent before it registered
        if (Build.VERSION.SDK_INT >= 34)
        	registerReceiver(callEventReceiver, filter, RECEIVER_NOT_EXPORTED);
        else
        	registerReceiver(callEventReceiver, filter);
    }

    /**
     * Reopens the camera with cameraId and applies preview size, focus and zoom state. The focus
     * modes are passed as one ordered list. The preview size and format actually granted are read
     * back; a null size keeps the previous values and logs zeros. previewRate is reset to 0 so
     * surfaceChanged posts the preview task without delay. Mirroring is switched on only for front
     * cameras on the listed models.
     */
    public void configureCamera() {
        camera.release();
        camera.open(cameraId);

        if (Build.MODEL.equals("AB-3962")) {
            camera.setDisplayOrientation(4);
        }

        if (maxWidth <= 320 && cameraId != Camera.CameraInfo.CAMERA_FACING_BACK
                && Build.MODEL.startsWith("GT-")) {
            camera.setPreviewSize(640, 480);
        } else {
            camera.setPreviewSize(640, 480);
        }

        camera.setFocusMode(new String[]{"continuous-video",
                "continuous-picture",
                "continuous", "edof"});
        camera.startAutoFocus();
        updateZoom();
        Camera.Size size = camera.getPreviewSize2();

        if (size != null) {
            previewWidth = size.width;
            previewHeight = size.height;
        }

        previewRate = 0;
        previewFormat = camera.getPreviewFormat2();
        camera.log("Camera Id:%d\nPreview Width:%d\nPreview Height:%d\nPreview Rate:%d\nPreview Format:%d",
                cameraId, size == null ? 0 : previewWidth, size == null ? 0
                        : previewHeight, previewRate, previewFormat);

        // Same camera angle formula as applyOrientation, skipped until a device rotation is known.
        if (deviceRotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            if (camera.getCameraType() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                SetCameraOrientation((720 - (deviceRotation + camera
                        .getOrientation())) % 360);
            } else {
                SetCameraOrientation((deviceRotation + camera.getOrientation()) % 360);
            }
        }

        if (camera.getCameraType() == Camera.CameraInfo.CAMERA_FACING_FRONT
                && (Build.MODEL.startsWith("GT-I900")
                || Build.MODEL.equalsIgnoreCase("MB860")
                || Build.MODEL.equalsIgnoreCase("ME860") || Build.MODEL
                .equalsIgnoreCase("XT532"))

                ) {
            SetCameraMirror(true);
        } else {
            SetCameraMirror(false);
        }
    }

    /**
     * Returns no state, so nothing is carried across recreation.
     */
    @Override
    public Bundle getInstanceState() {
        return null;
    }

    @Override
    public void restoreState(Bundle b) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Stops rotation tracking first, then tears down camera, native and thread resources, and
     * finally unregisters the call receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        orientationTracker.disable();
        cleanup();
        unregisterReceiver(callEventReceiver);
        super.onDestroy();
    }

    /**
     * Back is routed through endCallButton's click handler, so pressing Back ends the call the
     * same way as the button. Home, Call and Search are reported as handled and go no further;
     * other keys use default handling.
     */
    @Override
    public boolean onKeyDown(int key, KeyEvent ev) {
        boolean b = true;

        Logger.info("PHONECALL", String.format("down, %d", key));

        switch (key) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_SEARCH:
                break;
            case KeyEvent.KEYCODE_BACK:
                endCallButton.performClick();
                break;
            default:
                b = super.onKeyDown(key, ev);
        }

        return b;
    }

    /**
     * Key-up for Home, Back, Call and Search is reported as handled so it matches the key-down
     * handling above.
     */
    @Override
    public boolean onKeyUp(int key, KeyEvent ev) {
        boolean b = true;

        Logger.info("PHONECALL", String.format("up, %d", key));
        super.onKeyUp(key, ev);

        switch (key) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_SEARCH:
                break;
            default:
                b = super.onKeyUp(key, ev);
        }

        return b;
    }

    /**
     * Pauses the GL view and, for video calls, tells native code to stop displaying.
     */
    @Override
    public void onPause() {
        super.onPause();

        remoteView.onPause();

        if (videoEnabled) {
            SetDisplay(false);
        }
    }

    /**
     * Resumes the GL view and turns native display on only for video calls.
     */
    @Override
    public void onResume() {
        super.onResume();

        remoteView.onResume();
        SetDisplay(videoEnabled);
    }

    @Override
    public void onStart() {
        Logger.info("PHONECALL", "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.info("PHONECALL", "onStop");
        super.onStop();
    }

    /**
     * Any touch-down on an unhandled area shows the call controls again and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mainHandler.post(showControlsTask);
            b = true;
        } else {
            b = super.onTouchEvent(event);
        }

        return b;
    }

    /**
     * On the first focus, the layout is chosen from the requested orientation, landscape from
     * onCreate, and orientationState records it for onConfigurationChanged. In landscape with
     * swapped video, a runnable is posted 200 ms after every focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.info("PHONECALL", "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && firstFocus) {
            orientationState = getRequestedOrientation();

            if (orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                layoutLandscape();
            } else if (orientationState == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                layoutPortrait();
            }

            firstFocus = false;
        }

        if (hasFocus
                && orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && swapVideo) {
            mainHandler.postDelayed(new SurfaceRaiseRunnable(this), 200);
        }
    }

    /**
     * Restarts the preview on the new surface. Any running preview is stopped first, and the
     * preview is attached only while the surface is visible and the call is running. Pending
     * previewTask posts are removed before one new post, so only one is queued. With previewRate 0
     * it runs at once; at 15 it would wait 1000/15 = 66 ms. Audio-only calls start the preview but
     * post no task.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Logger.info("PHONECALL", "surfaceChanged");
        if (previewStarted) {
            camera.stopPreview();
        }

        if (surfaceVisible && running) {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewStarted = true;
            mainHandler.removeCallbacks(previewTask);

            if (videoEnabled) {
                if (previewRate <= 0) {
                    mainHandler.post(previewTask);
                } else {
                    mainHandler.postDelayed(previewTask, 1000 / previewRate);
                }
            }
        }
    }

    /**
     * Each new surface reopens and configures the camera, for example after surfaceDestroyed
     * released it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info("PHONECALL", "surfaceCreated");
        configureCamera();
    }

    /**
     * Enables the zoom buttons from the camera's current zoom limits; configureCamera calls it
     * after the camera opens.
     */
    public void updateZoom() {
        zoomControls.setIsZoomInEnabled(camera.canZoomIn());
        zoomControls.setIsZoomOutEnabled(camera.canZoomOut());
    }

    /**
     * Releases the camera whenever the surface goes away; surfaceCreated opens it again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.info("PHONECALL", "surfaceDestroyed");
        camera.release();
    }
}
