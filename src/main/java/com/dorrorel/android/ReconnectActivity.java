/*
 * A dialog-sized prompt shown while not connected, offering connect-now and cancel buttons. It
 * registers a receiver for the reconnect action in onCreate and removes it in onDestroy. It
 * announces itself to the foreground with a reconnect flag. Pressing back clears
 * globalData.reconnectShowing, and no instance state is kept.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.DialogSizeActivity;

/**
 * 未连接页面对话框
 *
 */
public class ReconnectActivity extends DialogSizeActivity {

	/**
	 * 立即连接按钮
	 */
	private Button okButton;
	/**
	 * 取消按钮
	 */
	private Button cancelButton;
	/**
	 * 立即连接 触发器
	 */
	private View.OnClickListener okListener = new ReconnectNowListener(this);
	/**
	 * 取消 触发器
	 */
	private View.OnClickListener cancelListener = new ReconnectCancelListener(this);

	/**
	 * 接收重连广播的接收器
	 */
	private ReconnectReceiver receiver = null;

	@Override
	public void initLayout() {
		okButton = (Button) findViewById(R.id.DialogButtonOK);
		cancelButton = (Button) findViewById(R.id.DialogButtonCancel);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		okButton.setOnClickListener(okListener);
		cancelButton.setOnClickListener(cancelListener);
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void sendForegroundBroadcast() {
		// The reconnect extra marks this foreground notice as coming from the reconnect dialog.
		sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.foreground")
				.putExtra("reconnect", true));
	}

	@Override
	public Bundle getInstanceState() {
		// The dialog has no input fields, so it has nothing to save.
		return null;
	}

	public void registerStatusReceiver() {
		receiver = new ReconnectReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.dorrorel.android.phonecall.msg.reconnect");
		this.registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before the content view is set, so it comes before
		// setLayoutAndInit, and the icon drawable is set after it.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setLayoutAndInit(savedInstanceState, R.layout.reconnect);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				android.R.drawable.ic_dialog_alert);
		registerStatusReceiver();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	public void onDestroy() {
		this.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back clears the flag and then still goes through the default key handling in super.
			globalData.reconnectShowing = false;
		}
		return super.onKeyDown(keyCode, msg);
	}

}
