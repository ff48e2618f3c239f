/*
 * Shows a phone-contacts screen with a back button and an enable button wired to import and close
 * listeners. The enable button is usable only after contacts are loaded and no import is pending.
 * Back closes the screen with a slide-out animation.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

public class PhoneContactActivity extends BaseActivity {
    private Button backButton;
    Button enableButton;

    @Override
	public void initLayout() {
		backButton = (Button)findViewById(R.id.ButtonBack);
		enableButton = (Button)findViewById(R.id.enable);
	}

    @Override
	public void restoreState(Bundle state) {}
    
    @Override
	public void initData() {
    	backButton.setOnClickListener(backListener);
    	enableButton.setOnClickListener(enableListener);
	}

    @Override 
    public void initListeners () {
    	// Example: contactsLoaded true and needImport false enables the button; any other
    	// combination disables it.
    	if (globalData.contactsLoaded && !globalData.needImport)
    		enableButton.setEnabled(true);
    	else
    		enableButton.setEnabled(false);
    }
    
    @Override
    public Bundle getInstanceState() {
    	return null;
    }
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setLayoutAndInit(icicle, R.layout.phonecontacts);
	}
	
	/**
	 * These listeners are field initializers, so they already exist when initData assigns them.
	 */
	View.OnClickListener backListener = new ContactCloseListener(this);
	
	View.OnClickListener enableListener = new ContactImportListener(this);
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    // Only the first back event, with repeat count 0, finishes the screen; the method returns
	    // false in every case, so the key is never reported as handled.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	finish();
	    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	    }
	    return false;
	}        
}
