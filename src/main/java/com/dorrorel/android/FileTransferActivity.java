/*
 * Shows the progress screen for one file transfer, either sent or received. initListeners fills in
 * the peer, file name and size from the launching intent. A FileTransferStatusReceiver, registered
 * in onCreate and unregistered in onDestroy, takes the transfer status broadcasts. The back key
 * and the cancel button share one click path. showMessageDialog uses the dialog field to keep no
 * more than one message dialog open.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.DialogSizeActivity;

//文件发送过程对话框
public class FileTransferActivity extends DialogSizeActivity {
	//取消按钮
	public Button cancelButton;
	//发接对象(标签)
	public TextView fileVsirTagView;
	//发接对象
	public TextView fileVsirView;
	//文件名
	public TextView fileNameView;
	//文件大小
	public TextView fileLenView;
	//进度条
	public ProgressBar progressBar;
	//剩余时间
	public TextView remainingView;
	//传输状态
	public TextView fileStatusView;
	
	//对话框按钮点击事件监听器
	DialogInterface.OnClickListener dialogClickListener = new DismissAndFinishListener(this);
	//对话框取消事件监听器
	DialogInterface.OnCancelListener dialogCancelListener = new FinishOnCancelListener2(this);
	//显示消息对话框(包括错误消息)
	private void showMessageDialog(String msg){
		// Any dialog still showing is dismissed first, so only the newest message is on screen.
		// Closing and cancelling are handled by listeners that are given this activity.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
		AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle(R.string.DialogTitleInfo);
			b.setMessage(msg);
			b.setNegativeButton(R.string.DialogButtonClose, new CancelDialogClickListener2(this));
			b.setOnCancelListener(new ClearDialogOnCancelListener2(this));
		dialog = b.show();
	}
	//系统提示对话框
	AlertDialog dialog;
	//文件传输状态广播接收器
	private FileTransferStatusReceiver transferReceiver;
	
	@Override
	public void initLayout() {
		//发接对象(标签)
		fileVsirTagView = (TextView)findViewById(R.id.TextViewFileVsirTag);
		//发接对象
		fileVsirView = (TextView)findViewById(R.id.TextViewFileVsir);
		//文件名
		fileNameView = (TextView)findViewById(R.id.TextViewFileName);
		//文件大小
        fileLenView = (TextView)findViewById(R.id.TextViewFileLen);
        //进度条
        progressBar = (ProgressBar)findViewById(R.id.ProgressBarSend);
        //剩余时间
        remainingView = (TextView)findViewById(R.id.TextViewFileRemaining);
        //传输状态
        fileStatusView = (TextView)findViewById(R.id.TextViewFileStatus);
        //取消按钮
        cancelButton = (Button)findViewById(R.id.ButtonCancel);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		//无需理会
	}

	@Override
	public void initData() {
		//取消按钮点击事件监听器
		cancelButton.setOnClickListener(new CancelSelfClickListener(this));
		
	}

	/**
	 * Reads the Contact, FileName, FileSize and Send extras. If Send is true the peer is labelled
	 * as receiver; if it is false or missing, as sender. FileSize defaults to 0 and is printed as
	 * given with a KB suffix, so 512 shows as 512KB with no unit conversion.
	 */
	@Override
	public void initListeners() {
		//解析数据
		Intent intent = this.getIntent();
		//联系人
		String contactName = intent.getStringExtra("Contact");
		//文件名
		String fileName = intent.getStringExtra("FileName");
		//文件大小
		long fileSize = intent.getLongExtra("FileSize", 0L);
		//是否为发送
		boolean send = intent.getBooleanExtra("Send", false);
		//设置对象标签
		this.fileVsirTagView.setText(send ? R.string.TextViewFileReceiver : R.string.TextViewFileSender);
		//设置对象
		this.fileVsirView.setText(contactName);
        //设置文件名标签
        this.fileNameView.setText(fileName);
        //设置文件大小标签
        this.fileLenView.setText(fileSize + "KB");
	}

    /**
     * Listens for the cancel, reject, failed, success, continue, remaining-time and
     * mobile-not-found actions. It must be called only once per instance, because onDestroy
     * unregisters transferReceiver without checking.
     */
    public void registerTransferReceiver(){
    	//创建传输状态广播接收器
    	this.transferReceiver = new FileTransferStatusReceiver(this);
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("com.dorrorel.android.phonecall.msg.file.cancel");
    	filter.addAction("com.dorrorel.android.phonecall.msg.file.reject");
    	filter.addAction("com.dorrorel.android.phonecall.msg.file.failed");
    	filter.addAction("com.dorrorel.android.phonecall.msg.file.success");
    	filter.addAction("com.dorrorel.android.phonecall.msg.file.continue");
    	filter.addAction("com.dorrorel.android.phonecall.msg.file.remain.info");
    	filter.addAction("com.dorrorel.android.phonecall.msg.dial.mobile.notfound");
    	//注册广播接收器
    	registerReceiver(this.transferReceiver, filter);
    }	
	
	@Override	
	public Bundle getInstanceState() {
		return null;
	}	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置标题图标，对话框可半透明
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        // requestWindowFeature must run before setLayoutAndInit sets the content, because Android
        // rejects feature requests after that point. The icon drawable is applied once the content
        // exists.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
		//设置内容
		setLayoutAndInit(savedInstanceState, R.layout.filetransfer);
		//注册状态广播接收器
        this.registerTransferReceiver();
        //显示标题图标
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
	}
	
	/**
	 * Returning true without adding any items keeps the options menu empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//不显示菜单
		return true;
	}
	
	@Override
	public void onDestroy(){
		//注销广播接收器
		this.unregisterReceiver(this.transferReceiver);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//检测特殊按键
   		switch(keyCode){
   		// Back is routed through the cancel button's own click listener, so it acts exactly like a
   		// tap on that button, and the event is consumed.
   		case KeyEvent.KEYCODE_BACK:
   			//模拟点击取消按钮，中止传输
            this.cancelButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
	} 	
}
