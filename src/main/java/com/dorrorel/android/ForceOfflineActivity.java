/*
 * Shows the forceoffline layout with an alert icon and one OK button. Each time this activity is
 * destroyed, onDestroy starts StartActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities
 * above an existing StartActivity.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.DialogSizeActivity;

public class ForceOfflineActivity extends DialogSizeActivity {
	
	//关闭按钮
	private Button okButton;
	//关闭按钮点击事件监听器
	private View.OnClickListener okClickListener = new ForceOfflineCloseListener(this);
	
	@Override
	public void initLayout() {
		//确认按钮
		okButton = (Button)findViewById(R.id.DialogButtonOK);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		//不用处理
	}

	@Override
	public void initData() {
		//确定按钮点击事件监听器
		okButton.setOnClickListener(okClickListener);
	}

	@Override
	public void initListeners() {
		//不用处理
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
        // The left-icon feature is requested before setLayoutAndInit sets the content, and the
        // alert icon is applied only after that.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
		//设置内容
		setLayoutAndInit(savedInstanceState, R.layout.forceoffline);
        //显示标题图标
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_alert);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//不显示菜单
		return true;
	}
	
	/**
	 * This runs however the activity is destroyed, whether by button, back key or otherwise.
	 * FLAG_ACTIVITY_NO_USER_ACTION keeps the switch from counting as user navigation for the
	 * screen being left.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();		
		//重新启动为登录界面
		Intent intent = new Intent(this, StartActivity.class);
		//清除其上的界面
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(intent);
	}
}
