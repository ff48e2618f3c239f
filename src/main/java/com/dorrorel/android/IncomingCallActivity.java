/*
 * Shows the incoming-call screen and lets the user accept or reject the call. onCreate sets window
 * flags so the screen wakes and shows over the lock screen, builds the layout through the base
 * class, and registers a receiver for call-status broadcasts. The caller's label comes from the
 * shared contact map first, then the local contacts, and always ends with the dialable number. The
 * avatar bitmap is recycled only when this activity loaded it. onResume and onPause keep the
 * CallRecord visibility flag in step, and the screen closes itself once the connection state is no
 * longer an incoming call.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

//来电对话框
public class IncomingCallActivity extends BaseActivity {
	
	//呼叫方号码
	private String callerId;
	//呼叫消息
	private TextView messageView;
	
	//呼叫者头像
	private ImageView avatarView;
	//头像位图
	private Bitmap avatar;
	//标记头像是否由本界面加载
	private boolean avatarOwned;	
	
	//接受按钮
	Button acceptButton;
	//接受(语音)按钮
	Button acceptAudioButton;
	//拒绝按钮
	Button rejectButton;
	//接受接听点击事件监听器
	private View.OnClickListener acceptClickListener = new AcceptClickListener(this);   
	//拒绝接听点击事件监听器
	private View.OnClickListener rejectClickListener = new HangupClickListener2(this);    	
	//呼叫状态广播接收器
	private CallStatusReceiver callReceiver = null;
	
	/**
	 * Binds the views that initData and initListeners dereference, so they would throw if those
	 * ran before this.
	 */
	@Override
	public void initLayout() {
		//呼叫消息
		messageView = (TextView)findViewById(R.id.TextViewIncomingCallMessage);
		//接受按钮
        acceptButton = (Button)findViewById(R.id.ButtonIncomingCallAccept);
        //接受(语音)按钮
        acceptAudioButton = (Button)findViewById(R.id.ButtonIncomingCallAcceptAudio);
        //拒绝按钮
        rejectButton = (Button)findViewById(R.id.ButtonIncomingCallReject);
        //头像图标
        avatarView = (ImageView)findViewById(R.id.avatar);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		//无状态需要恢复
	}

	@Override
	public void initData() {
        //设置回应呼叫点击事件
        acceptButton.setOnClickListener(acceptClickListener);
        // Both accept buttons share one listener instance, so accepting audio or not cannot be
        // told apart by the listener object.
        acceptAudioButton.setOnClickListener(acceptClickListener);
		//设置回应呼叫点击事件
        rejectButton.setOnClickListener(rejectClickListener);   
	}

	@Override
	public void initListeners() {
		//从呼叫事件中取得呼叫方并显示
		Bundle bundle = this.getIntent().getExtras();
		//读取callerId
		callerId = bundle.getString("callerId");
		//解析显示方式
		String name = null;
		// A missing callerId skips both contact lookups and uses a placeholder name.
		if(callerId == null){
			//无呼叫者信息
			name = "unknown";
		}else{
			//查询通讯录中的详细记录
			ContactEntry entry = null;
			if(globalData.contactMap != null){
				// The maps are shared, so each read holds its own lock; the null check on the map
				// itself is done outside the lock.
				synchronized (globalData.contactLock) {
					entry = globalData.contactMap.get(callerId);
				}
			}
			// Lookup order: a number found in both maps shows the contactMap name, and
			// localContacts is searched only on a miss.
			if(entry != null){
				//显示呼叫号码名子
				name = entry.getInfo().getName();
			}else if(callerId != null && globalData.localContacts != null){
				//尝试查找详细记录
				ContactEntry2 e2 = null;
				synchronized (globalData.localContactsLock) {
					e2 = globalData.localContacts.get(callerId);
				}
				if(e2 != null){
					//显示呼叫号码名子
					name = e2.getName();
				}else{
					//无记录
					name = null;
				}
			}else{
				//显示呼叫号码
				name = null;
			}
		}
		String msg = null;
		// An empty name counts as missing: name "" shows only the number, while name "Li" shows
		// "Li", a line break, then the number.
		if(name == null || name.length() <= 0){
			//显示号码
			msg = PhoneUtils.toDialableNumber(callerId);
		}else{
			//显示名子
			msg = name + "\n" + PhoneUtils.toDialableNumber(callerId);
		}
		messageView.setText(msg);
		
		//更新头像
		if(avatar != null && !avatar.isRecycled() && avatarOwned){
			// Only a bitmap that this activity loaded is recycled, so one handed out elsewhere is
			// left alone.
			avatar.recycle();
		}
		//获取头像
		avatar = ContactDao.loadThumbnail(this, globalData.account.number, callerId);
		if(avatar != null){
			// The flag is set only on a successful load, and the recycle checks depend on it.
			avatarOwned = true;
		}
		
		if(avatar != null){
			avatarView.setImageBitmap(avatar);
		}else{
			// One fixed caller id gets a dedicated icon when it has no thumbnail; every other
			// caller gets the grey default.
			if("2123000006".equals(callerId)){
				avatarView.setImageResource(R.drawable.service256);
			}else{
				avatarView.setImageResource(R.drawable.head_gray256);
			}
		}
	}    

	/**
	 * The extra marks the foreground screen as the incoming-call screen rather than another
	 * screen.
	 */
	@Override
	protected void sendForegroundBroadcast(){
        //发送前台广播，标记为来电界面
		sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.foreground")
			.putExtra("incoming", true)
		);
	}
	
    @Override	
	public Bundle getInstanceState() {
		// Nothing is saved, which matches restoreState doing nothing.
		return null;
	}    
	
    public void registerStatusReceiver(){
    	//创建呼叫状态广播接收器
    	callReceiver = new CallStatusReceiver(this);
    	// Listens for talk end, hangup, AV connect and band-setting broadcasts.
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("com.dorrorel.android.phonecall.msg.talk.end");
    	filter.addAction("com.dorrorel.android.phonecall.msg.talk.hangup");
    	filter.addAction("com.dorrorel.android.phonecall.msg.av.connect");
    	filter.addAction("com.dorrorel.android.phonecall.msg.av.setband");
    	//注册广播接收器
    	// Other apps may not send these, from Android 14 on: it still hands such a receiver the stickies sent before it registered
    	if (Build.VERSION.SDK_INT >= 34)
    		registerReceiver(callReceiver, filter, RECEIVER_NOT_EXPORTED);
    	else
    		registerReceiver(callReceiver, filter);
    }

	@Override
    public void onCreate(Bundle savedInstanceState){
		Logger.info("Incoming","onCreate");
		super.onCreate(savedInstanceState);
		//设置窗体属性
        getWindow().addFlags(
			//保持屏幕常亮
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
			//锁屏时显示
			| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
			//点亮屏幕
			| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
		//界面初始化
   	    setLayoutAndInit(savedInstanceState, R.layout.incomingcall);
   	    //注册状态广播接收器
   	    registerStatusReceiver();
	}
	
   	/**
   	 * Returning true with no items added leaves the menu empty.
   	 */
   	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//不显示任何菜单
        return true;
    }
   	
	@Override
	public void onDestroy() {
		//注销广播接收器
		unregisterReceiver(callReceiver);
		super.onDestroy();
		// The bitmap is recycled after super.onDestroy, and only when this activity owns it.
		if(avatar != null && !avatar.isRecycled() && avatarOwned){
			avatar.recycle();
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//检测特殊按键
   		switch(keyCode){
   		// Back rejects the call through the same path as the reject button, and returning true
   		// consumes the key so back never just leaves the screen.
   		case KeyEvent.KEYCODE_BACK:
   			//模拟点击拒绝按钮
            rejectButton.performClick();   
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onPause(){
    	super.onPause();
    	// Clears the visibility flag whenever the screen is paused.
    	CallRecord.getInstance().showing = false;
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
    	CallRecord.getInstance().showing = true;
    	// If the state changed while paused, for example because the caller hung up, the screen
    	// closes instead of staying open.
    	if(globalData.connectionState != ConnectionState.INCOMINGCALL){
    		finish();
    	}
    }
}
