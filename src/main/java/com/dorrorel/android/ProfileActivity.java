/*
 * Edits the account profile: nickname, company, phone, e-mail, mobile and an avatar photo. Fields
 * are filled from globalData.account, and text typed before a restart comes back from the bundle
 * written by getInstanceState. isDismissable checks the e-mail and broadcasts the edited values,
 * then writes the photo to "self.jpg" in the account's private directory or deletes it. A receiver
 * listens for the profile-modify reply, and a picked image comes back through onActivityResult.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileActivity extends AbstractDismissActivity {
	private EditText nameEdit;
	private EditText companyEdit;
	private EditText phoneEdit;
	private EditText emailEdit;
	private EditText mobileEdit;
	private ImageView headView;

	private TextView profileTitleText;
	
	/**
	 * Set only in initListeners when an account exists; isDismissable writes or deletes this file,
	 * so it needs that setup to have run.
	 */
	private File photoFile;

	/**
	 * Owned by this activity: it is recycled when a newly picked image replaces it and in
	 * onDestroy.
	 */
	private Bitmap photoBitmap;
	
	private Button okButton;
	private Button backButton;
	
	private View.OnClickListener okClickListener = new ProfileDoneClickListener(this);
	private View.OnClickListener backClickListener = new ProfileBackClickListener(this);
	private View.OnClickListener avatarListener = new ProfileAvatarClickListener(this);
	
	private static String TAG = "PROFILE_SETTINGS";
	private ProfileModifyReceiver replyReceiver = null;

    @Override
	public void initLayout() {
    	profileTitleText = (TextView) findViewById(R.id.TextViewProfileTv2tel);
        nameEdit = (EditText) findViewById(R.id.EditTextProfileName);
        companyEdit = (EditText) findViewById(R.id.EditTextProfileCompany);
        phoneEdit = (EditText) findViewById(R.id.EditTextProfilePhone);
        emailEdit = (EditText) findViewById(R.id.EditTextProfileEmail);
        mobileEdit = (EditText) findViewById(R.id.EditTextProfileMobile);
        headView = (ImageView) findViewById(R.id.head);
        okButton = (Button) findViewById(R.id.ButtonOK);
        backButton = (Button) findViewById(R.id.ButtonBack);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		// Keys match getInstanceState; a missing key leaves that field as it is.
		if (null != savedInstanceState) {
			String str = savedInstanceState.getString("Nick");
			if (null != str) nameEdit.setText(str);
			str = savedInstanceState.getString("Company");
			if (null != str) companyEdit.setText(str);
			str = savedInstanceState.getString("Phone");
			if (null != str) phoneEdit.setText(str);
			str = savedInstanceState.getString("Email");
			if (null != str) emailEdit.setText(str);
			str = savedInstanceState.getString("Mobile");
			if (null != str) mobileEdit.setText(str);
		}
	}
	
	@Override
	public void initData() {
       	headView.setOnClickListener(avatarListener);
    	okButton.setOnClickListener(okClickListener);
    	backButton.setOnClickListener(backClickListener);
	}

    @Override
    public void initListeners() {
        // Without an account the fields keep their current text and no photo is loaded.
        if (globalData.account != null) {
            profileTitleText.setText(PhoneUtils.toDialableNumber(globalData.account.number));
        	nameEdit.setText(globalData.account.nickName);
        	companyEdit.setText(globalData.account.signature);
        	phoneEdit.setText(globalData.account.address);
        	emailEdit.setText(globalData.account.email);
        	mobileEdit.setText(globalData.account.mobile);
            // getDir returns, creating it if needed, a private directory named after the account
            // number, so each account has its own "self.jpg".
            photoFile = new File(getDir(globalData.account.number, Context.MODE_PRIVATE), "self.jpg");
        	// The file is decoded only when no bitmap is held yet, so an image already picked is
        	// not replaced by the stored file; a missing file decodes to null and the layout's
        	// image stays.
        	if (photoBitmap == null) {
        		photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        	}
        	if (photoBitmap != null) headView.setImageBitmap(photoBitmap);
        }
    }

	@Override
	public boolean isDismissable() {
        String nick = nameEdit.getText().toString();
        String company = companyEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        
        if (email.length() > 0 && !email.matches("[0-9a-zA-Z]+[0-9a-zA-Z_.-]*@[0-9a-zA-Z]+[0-9a-zA-Z-]*(\\.[0-9a-zA-Z][0-9a-zA-Z-]*)+")) {
        	new AlertDialog.Builder(this)
	    		.setTitle(R.string.DialogTitleError)
	        	.setMessage(R.string.DialogMessageEmailInvalid)
	        	.setPositiveButton(R.string.DialogButtonClose, null)
	        	.show();
        	// An invalid e-mail keeps the screen open behind an error dialog, with nothing
        	// broadcast or saved.
        	return false;
        }
		Intent intent = new Intent("com.dorrorel.android.phonecall.msg.modify.profile");
		// Receivers read this array by position, so the order nick, company, mobile, email, phone
		// must stay in step with them.
		String profile[] = { nick, company, mobile, email, phone };
		intent.putExtra("Profile", profile);
		sendBroadcast(intent);		
		
		try {
			// With no bitmap held, the stored photo file is deleted; otherwise the bitmap is saved
			// as JPEG at quality 85.
			if (photoBitmap != null) {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoFile));
				photoBitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
				bos.close();
			} else {
				photoFile.delete();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both the save and the delete path return false.
		return false;
	}

	@Override
	public Bundle getInstanceState() {
		// Keys must match those read in restoreState.
		Bundle outState = new Bundle();
		outState.putString("Nick", nameEdit.getText().toString());
		outState.putString("Company", companyEdit.getText().toString());
		outState.putString("Phone", phoneEdit.getText().toString());
		outState.putString("Email", emailEdit.getText().toString());
		outState.putString("Mobile", mobileEdit.getText().toString());
		return outState;
	}

    /**
     * onActivityResult accepts only results that come back with this request code.
     */
    static int requestCodeImage = 10;
    
    public void registerStatusReceiver() {
    	// Registered from onCreate and unregistered in onDestroy, once each per instance.
    	replyReceiver = new ProfileModifyReceiver(this);
	    IntentFilter filter = new IntentFilter();
	    String msgType = "com.dorrorel.android.phonecall.msg.modify.profile.reply";
	    filter.addAction(msgType);
	    registerReceiver(replyReceiver, filter);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == requestCodeImage && resultCode == RESULT_OK && intent!=null) {
	        // The picked image arrives as the "data" extra; a null value leaves the current photo
	        // unchanged.
	        Bitmap bitmap = (Bitmap) intent.getParcelableExtra("data");
	        Logger.debug(TAG, "bitmap="+bitmap);
	        if (bitmap != null) {
	        	// The old bitmap is recycled before it is replaced, so only the new one stays
	        	// referenced.
	        	if (photoBitmap != null) {
	        		photoBitmap.recycle();
	        	}
	        	photoBitmap = bitmap;
	        	headView.setImageBitmap(bitmap);
	        }
		}		
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutAndInit(savedInstanceState, R.layout.profile_settings);
        registerStatusReceiver();
    }
    
    @Override
    public void onDestroy(){
    	unregisterReceiver(replyReceiver);
    	super.onDestroy();
    	// Recycled after super.onDestroy, when the avatar view is no longer drawn.
    	if (photoBitmap != null)
    		photoBitmap.recycle();
    }
    
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    // Only the first back event finishes the screen with a slide animation; false is returned
	    // in every case.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	finish();
	    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	    }
	    return false;
    }        
}
