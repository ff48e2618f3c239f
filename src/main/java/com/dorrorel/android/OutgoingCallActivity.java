/*
 * Shows the outgoing-call screen: the callee's name and dialable number, an avatar, a status line,
 * an animated waiting indicator and a cancel button. Call progress arrives as broadcasts handled
 * by a CallStateReceiver, which is registered in onCreate and unregistered in onDestroy. Helper
 * listeners and the dots runnable are each built with this activity. Shared globalData supplies
 * the contact maps, read under their locks, and connectionState, which decides the status text and
 * whether a resumed screen stays open.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

public class OutgoingCallActivity extends BaseActivity {
	private boolean audioCall;
	
	Button cancelButton;     
	
	TextView statusText;
	TextView waitingText;
	AlertDialog directCallDialog;

	boolean dialing = false;
	/**
	 * Lets the first onResume, which follows onCreate, skip the connection-state check.
	 */
	private boolean firstResume = true;
	
	/**
	 * Taken from the "calleeId" extra in initListeners and used for the name lookup, the number
	 * text and the thumbnail.
	 */
	String calleeId;
	
	Handler handler = new Handler();
	int dotCount = 0;
	// characters of the animated waiting indicator
	char[] dotChars = {'.','.','.','.','.','.','.'};
	
	/**
	 * Posted once in onCreate; onDestroy removes all pending posts so it cannot run after the
	 * activity is gone.
	 */
	Runnable dotsRunnable = new DotsRunnable(this);
	
	private View.OnClickListener cancelListener = new CancelClickListener(this);
    DialogInterface.OnClickListener directCallCancelListener = new DirectCallCancelListener(this);	
	DialogInterface.OnCancelListener directCallDismissListener = new DirectCallDismissListener(this);	
    
    /**
     * The OK button passes the number to its own DirectCallConfirmListener, while Cancel uses the
     * shared directCallCancelListener.
     */
    void showDirectCallDialog(String number) {
    	new AlertDialog.Builder(this)
        .setTitle(getString(R.string.DialogTitleInfo))
        .setMessage(getString(R.string.DialogMessageDirectCall))
        .setPositiveButton(getString(R.string.DialogButtonOK), new DirectCallConfirmListener(this, number))
        .setNegativeButton(getString(R.string.DialogButtonCancel), directCallCancelListener)
        .show();
    }
    
    private TextView messageText;
    private ImageView avatarView;
    private Bitmap avatarBitmap;
    /**
     * True once avatarBitmap came from loadThumbnail, so only such a bitmap is recycled; drawables
     * set from resources are not held here.
     */
    private boolean avatarLoaded;
    
    @Override
    public void initLayout() {
		messageText = (TextView)findViewById(R.id.TextViewOutgoingCallMessage);
		statusText = (TextView) findViewById(R.id.TextViewOutgoingCallStatus);
		waitingText = (TextView) findViewById(R.id.TextViewOutgoingCallWaiting);
	    cancelButton = (Button) findViewById(R.id.ButtonCancel);
	    avatarView = (ImageView) findViewById(R.id.avatar);
    }
    
    @Override
    public void restoreState(Bundle state) {}
    
    @Override
    public void initData() {
    	cancelButton.setOnClickListener(cancelListener);
    }
    
    @Override
    public void initListeners () {
        // getExtras() is used directly, so the starting intent must carry extras.
        calleeId = getIntent().getExtras().getString("calleeId");
    	String name = null;
    	
    	if (calleeId == null)
    		name = "unknown";
    	else {
    		// The app's contact map is checked first, and the phone book only when that gives no
    		// entry; each map is read under its own lock.
    		ContactEntry entry = null;
	        if (globalData.contactMap != null) {
	        	synchronized (globalData.contactLock) {
	                entry = globalData.contactMap.get(calleeId);
	        	}
	        }
	        if (null != entry) {
	        	name = entry.getInfo().getName();
	        } else if (calleeId != null && globalData.localContacts != null) {
	        	ContactEntry2 phoneBookEntry = null;
	        	synchronized (globalData.localContactsLock) {
	        		phoneBookEntry = globalData.localContacts.get(calleeId);
	        	}
	        	if (phoneBookEntry != null)
	        		name = phoneBookEntry.getName();
	        } 
    	}
    	
        // For example, a name of "Ann" shows as "Ann" on one line and the dialable number below; a
        // null or empty name shows the number alone.
        String number = null;
        if (name != null && name.length() > 0)
        	number = name + "\n" + PhoneUtils.toDialableNumber(calleeId);
        else
        	number = PhoneUtils.toDialableNumber(calleeId);
    	
        messageText.setText(number);
        
        // Only DIALWAITING changes the status text here; any other state keeps the layout's text.
        if (globalData.connectionState == ConnectionState.DIALWAITING) {
            statusText.setText(R.string.DialogTitleDial);
        }
        
    	// Frees a thumbnail left from an earlier call of this method before a new one replaces it.
    	if (avatarBitmap != null && !avatarBitmap.isRecycled() && avatarLoaded) {
            avatarBitmap.recycle();
    	}
        avatarBitmap = ContactDao.loadThumbnail(this, globalData.account.number, calleeId);
        if (avatarBitmap != null)
        	avatarLoaded = true;
        if (null != avatarBitmap) {
        	avatarView.setImageBitmap(avatarBitmap);
        } else {
        	// When no thumbnail is found, this one fixed callee id gets the service drawable and
        	// every other id the gray head.
        	if ("2123000006".equals(calleeId))
        		avatarView.setImageResource(R.drawable.service256);
        	else
        		avatarView.setImageResource(R.drawable.head_gray256);
        }
    }
    
	@Override
	protected void sendForegroundBroadcast() {
		String msgType = "com.dorrorel.android.phonecall.msg.foreground";
        Intent intent = new Intent(msgType);
        // The "outgoing" extra marks the foreground message as coming from this screen.
        intent.putExtra("outgoing", true);
		sendBroadcast(intent);		
	}

    @Override public Bundle getInstanceState() {
    	// Nothing is saved, matching the empty restoreState.
    	return null;
    }

    private CallStateReceiver callStateReceiver = null;
    public void registerStatusReceiver() {
    	// The receiver holds this activity and listens for the seven dial, talk and av actions
    	// added below.
    	callStateReceiver = new CallStateReceiver(this);
	    IntentFilter filter = new IntentFilter();
	    String msgType = "com.dorrorel.android.phonecall.msg.dial.reply";
	    filter.addAction(msgType);
	    msgType = "com.dorrorel.android.phonecall.msg.talk.wait";
	    filter.addAction(msgType);
	    msgType = "com.dorrorel.android.phonecall.msg.talk.end";
	    filter.addAction(msgType);
	    msgType = "com.dorrorel.android.phonecall.msg.talk.hangup";
	    filter.addAction(msgType);
	    msgType = "com.dorrorel.android.phonecall.msg.dial.mobile.notfound";
	    filter.addAction(msgType);
	    msgType = "com.dorrorel.android.phonecall.msg.av.connect";
	    filter.addAction(msgType);
	    msgType = "com.dorrorel.android.phonecall.msg.av.setband";
	    filter.addAction(msgType);
	    // Other apps may not send these, from Android 14 on: it still hands such a receiver the stickies sent before it registered
	    if (Build.VERSION.SDK_INT >= 34)
	    	registerReceiver(callStateReceiver, filter, RECEIVER_NOT_EXPORTED);
	    else
	    	registerReceiver(callStateReceiver, filter);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Logger.debug("Outgoing", "onCreate");
        super.onCreate(savedInstanceState); 
        
		// Lets the call screen wake the device, appear over the lock screen and keep the display
		// on while dialing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Intent intent = getIntent();
		audioCall = intent.getBooleanExtra("Audio", false);
		setLayoutAndInit(savedInstanceState, R.layout.outgoingcall);
		
		// Registered before the dots start so call-state replies are handled as soon as the screen
		// is up.
		registerStatusReceiver();
		handler.post(dotsRunnable);
		
    	// Makes the hardware volume keys adjust the stream named by GlobalData.streamType while
    	// this screen is shown.
    	setVolumeControlStream(GlobalData.streamType);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    
    @Override
    public void onDestroy () {
        handler.removeCallbacksAndMessages(null);
        if (directCallDialog != null && directCallDialog.isShowing()) {
        	directCallDialog.dismiss();
        	directCallDialog = null;
        }
        // Pairs with the single registration in onCreate.
        unregisterReceiver(callStateReceiver);
        super.onDestroy();
    	if (avatarBitmap != null && !avatarBitmap.isRecycled() && avatarLoaded) {
            avatarBitmap.recycle();
    	}
    }
    
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Back runs the cancel button's click listener, so both paths end the call attempt the
        	// same way.
        	cancelButton.performClick();
            // means don't let any other onKey capture this event           
            return true;
        }           
        return super.onKeyDown(keyCode, event);        
    }    
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// On a later resume, say after the screen was covered, the activity closes unless the
    	// state is still DIALING or DIALWAITING, for example once the call has ended.
    	if (!firstResume && globalData.connectionState != ConnectionState.DIALING && globalData.connectionState != ConnectionState.DIALWAITING)
    		finish();
    	firstResume = false;
    }
}
