/*
 * Shows a translucent, dialog-sized window with an alert icon and the exception layout, and hands
 * its single OK button to an ExceptionCloseListener built with this activity. When the activity is
 * destroyed for any reason it starts StartActivity with CLEAR_TOP, bringing the user back there.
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

public class ExceptionActivity extends DialogSizeActivity {
	
    private View.OnClickListener clickListener=new ExceptionCloseListener(this);
	
	private Button okButton;

	@Override
    public void initLayout() {
		okButton=(Button) findViewById(R.id.DialogButtonOK);
	}

	@Override
    public void restoreState(Bundle savedInstanceState) {}
	
	@Override
    public void initData() {
		// The listener is attached here rather than in initLayout, so initLayout must already have
		// found okButton.
		okButton.setOnClickListener(clickListener);
	}
	
	@Override
    public void initListeners() {}

	@Override
    public Bundle getInstanceState() {
		return null;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before the content view is set, so it comes before
        // setLayoutAndInit, and the icon drawable is set afterwards.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);		//Set the translucent effect
        setLayoutAndInit(savedInstanceState, R.layout.exception);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_alert);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
    
    @Override
   	public void onDestroy() {
   		super.onDestroy();
   		// CLEAR_TOP removes activities stacked above an existing StartActivity, and NO_USER_ACTION
   		// suppresses onUserLeaveHint on the activity being left.
   		Intent intent = new Intent(this, StartActivity.class);
   		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
   		startActivity(intent);
   	}
    
}
