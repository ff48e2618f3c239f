/*
 * Entry screen with login and register buttons and a clickable feedback text. onCreate sets
 * openMainAfterLogin and, when no user id is stored, starts GuideActivity on top. onDestroy stops
 * InteractionService while loginState is still 0. Nothing in this class changes loginState, so
 * other code must set it to keep the service running.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

//首次引导界面
public class FirstActivity extends BaseActivity {
   
	private ImageView logoView;
    private View contentView;
	//登录按钮
	private Button loginButton;
	//注册按钮
	private Button registerButton; 
	//意见反馈
	private TextView feedbackView;
	//为0时退出界面会停止服务
	int loginState = 0;
	//创建消息处理器
 	private Handler handler = new Handler();	
	//登录按钮点击事件监听器
 	private View.OnClickListener loginClickListener = new LoginClickListener(this);
	//注册按钮点击事件监听器
 	private View.OnClickListener registerClickListener = new RegisterClickListener2(this);
	
    @Override
    public void initLayout(){
        logoView = (ImageView)findViewById(R.id.ImageViewLogo); 
        contentView = findViewById(R.id.content);
        //登录按钮
        loginButton = (Button)findViewById(R.id.ButtonLogin);
        //注册按钮
        registerButton = (Button)findViewById(R.id.ButtonRegister);
        //意见反馈
        feedbackView = (TextView)findViewById(R.id.ButtonFeedback);
    }
    
    @Override
	public void restoreState(Bundle savedInstanceState) {
		//无需处理
	}

	@Override
	public void initData() {
		//登录按钮点击事件监听器
		loginButton.setOnClickListener(loginClickListener);
		//注册按钮点击事件监听器
		registerButton.setOnClickListener(registerClickListener);
	}
	
    @Override
	public void initListeners() {
    	//设置意见反馈的链接格式
 	    CharSequence text = feedbackView.getText();
 	    SpannableString str = new SpannableString(text);
 	    // The span covers the whole text, from 0 to its length. LinkMovementMethod below is what
 	    // lets a tap reach FeedbackSpan.
 	    str.setSpan(new FeedbackSpan(this), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
 	    //显示修饰后的链接显示文本
 	    feedbackView.setText(str);	    
 	    //使链接可以点击
 	    feedbackView.setMovementMethod(LinkMovementMethod.getInstance());
	}

    @Override	
	public Bundle getInstanceState() {
		return null;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayoutAndInit(savedInstanceState, R.layout.first);
        //标记登录标志
        this.globalData.openMainAfterLogin = true;
        //首次使用(从未登录过)时显示引导界面
        if (this.globalData.userId == null || this.globalData.userId.length() == 0) {
        	// A null or empty userId both count as never logged in. The guide opens over this
        	// screen rather than replacing it.
        	startActivity(new Intent(this, GuideActivity.class));
        }
	}
    
    @Override
	public void onDestroy(){
		super.onDestroy();
		// Any value other than 0 leaves InteractionService running after this screen closes.
		if(this.loginState == 0){
			//停止服务
			this.stopService(new Intent(this.globalData, InteractionService.class));
		}
	}	
}
