/*
 * Shows one contact's number, comment, group and avatar, with buttons for the call log, calls,
 * messages and navigation, each wired to its own listener. The "Phone" extra decides where the
 * avatar comes from. App contacts load it through ContactDao and can replace it by tapping it;
 * phone contacts receive it as a Bitmap extra and cannot change it. A replacement arrives in
 * onActivityResult, is saved as a JPEG in the account's private directory and then shown.
 */
package com.dorrorel.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.PhoneUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ContactDetailActivity extends BaseActivity
{
	private TextView tv2telText;
	private TextView commentText;
	private TextView groupText;
	private Button callLogButton;
	Button audioButton;
	private Button videoButton;
	private Button messageButton;
	private ImageButton listButton;
	private ImageButton backButton;
	private ImageButton homeButton;
	private View bottomBar;
	
	private ImageView avatarView;
	private Bitmap avatar;
	
	/**
	 * Must be read before setLayoutAndInit, because initData and initListeners both branch on it.
	 */
	private boolean fromPhone;
	
	String contactName;
	
	private View.OnClickListener callLogClickListener = new ContactDetailCallLogListener(this);
	
	/**
	 * The audio and video buttons share this one listener.
	 */
	private View.OnClickListener mediaClickListener = new ContactDetailDialListener(this);
	
	private View.OnClickListener messageClickListener = new ContactDetailMessageListener(this);
	
	private View.OnClickListener listClickListener = new ContactDetailListListener(this);
	
	private View.OnClickListener backClickListener = new ContactDetailCloseListener(this);
	
	private View.OnClickListener homeClickListener = new ContactDetailMainListener(this);
	
	private View.OnClickListener avatarClickListener = new AvatarClickListener(this);

	@Override
	public void initLayout()
	{
		tv2telText = (TextView)findViewById(R.id.TextViewContactTv2tel);
		commentText = (TextView)findViewById(R.id.TextViewContactComment);
		groupText = (TextView)findViewById(R.id.TextViewContactGroup);
		callLogButton = (Button)findViewById(R.id.ButtonCallLog);
		audioButton = (Button)findViewById(R.id.ButtonAudio);
		videoButton = (Button)findViewById(R.id.ButtonVideo);
		messageButton = (Button)findViewById(R.id.ButtonMessage);
		listButton = (ImageButton)findViewById(R.id.ImageList);
		backButton = (ImageButton)findViewById(R.id.ImageBack);
		homeButton = (ImageButton)findViewById(R.id.ImageHome);
		avatarView = (ImageView)findViewById(R.id.head);
		bottomBar = findViewById(R.id.bottom);
	}

	@Override
	public void restoreState(Bundle savedInstanceState)
	{
		
	}

	@Override
	public void initData()
	{
		callLogButton.setOnClickListener(callLogClickListener);
		videoButton.setOnClickListener(mediaClickListener);
		audioButton.setOnClickListener(mediaClickListener);
		messageButton.setOnClickListener(messageClickListener);
		listButton.setOnClickListener(listClickListener);
		backButton.setOnClickListener(backClickListener);
		homeButton.setOnClickListener(homeClickListener);
		if (!fromPhone)
			avatarView.setOnClickListener(avatarClickListener);
	}

	@Override
	public void initListeners()
	{
		contactName = getIntent().getStringExtra("Contact");
		String comment = getIntent().getStringExtra("Comment");
		String group = getIntent().getStringExtra("Group");
		// The "Contact" extra serves both as the displayed number and, below, as the key for the
		// avatar file.
		tv2telText.setText(PhoneUtils.toDialableNumber(contactName));
		commentText.setText(comment);
		groupText.setText(group == null ? getString(R.string.GroupNameDefault) : group);
		messageButton.setEnabled(true);
		if (!fromPhone)
		{
			// The previous bitmap is recycled before a new one is loaded, so repeated
			// initListeners calls do not keep old bitmaps in memory.
			if (avatar != null && !avatar.isRecycled())
				avatar.recycle();
			avatar = ContactDao.loadAvatar(this, globalData.account.number, contactName);
			if (avatar != null)
				avatarView.setImageBitmap(avatar);
			else
				avatarView.setImageResource(R.drawable.head_gray256);
		}
		else
		{
			// An avatar passed in the intent is never recycled in onDestroy, which recycles only
			// avatars of app contacts.
			avatar = (Bitmap) getIntent().getParcelableExtra("Avatar");
			if (avatar != null)
				avatarView.setImageBitmap(avatar);
			else
				avatarView.setImageResource(R.drawable.head_gray256);
		}
	}

	@Override
	public void applyBackground()
	{
		super.applyBackground();
		// Themes 0 to 3 pick the bottom-bar background, with themes 1 and 3 sharing the banner
		// drawable; any other theme value leaves bottomBar unchanged here.
		if (globalData.theme == 0)
		{
			bottomBar.setBackgroundResource(R.color.bottom_bar_background_old);
		}
		else if (globalData.theme == 1)
		{
			bottomBar.setBackgroundResource(R.drawable.banner);
		}
		else if(globalData.theme == 2)
		{
			bottomBar.setBackgroundResource(R.color.bottom_bar_background_pink);
		}
		else if(globalData.theme == 3)
		{
			bottomBar.setBackgroundResource(R.drawable.banner);
		}
	}

	@Override
	public Bundle getInstanceState()
	{
		return null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 10 carries the picked picture as a Bitmap in the "data" extra.
		if (requestCode == 10)
		{
			if (resultCode == RESULT_OK  &&  data != null)
			{
				Bitmap bitmap = data.getParcelableExtra("data");
				if (bitmap != null)
				{
					try
					{
						// The field and the view are switched to the new bitmap whether or not the
						// file write succeeds; if the write fails, the picture is shown but not
						// saved.
						if (avatar != null)
							avatar.recycle();
						avatar = bitmap;
						// Saved as "<contactName>.jpg" at JPEG quality 85 in a private directory
						// named after the account number.
						File file = new File(getDir(globalData.account.number, Context.MODE_PRIVATE), contactName + ".jpg");
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
						bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
						bos.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					avatarView.setImageBitmap(bitmap);
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// If the extra is missing, it defaults to false, so the contact is treated as an app
		// contact.
		fromPhone = intent.getBooleanExtra("Phone", false);
		setLayoutAndInit(savedInstanceState, R.layout.contact_detail);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (!fromPhone && avatar != null)
			avatar.recycle();
	}
	
}
