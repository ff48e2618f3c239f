/*
 * Shows a narrow dialog-style screen for a single number given in the "Number" extra: its dialable
 * form, a nickname if one is known, an avatar, and a grid of video call, audio call and message
 * actions. The nickname comes from globalData's contact map, or failing that from its local
 * contacts, and each lookup runs under that map's lock. There is no state to save or restore, and
 * the avatar bitmap is recycled in onDestroy.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ActionItem;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ImageTextAdapter;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends BaseActivity{
	String number;
	String nickname;
	private ImageView avatarView;
	private TextView tv2telText;
	private TextView nicknameView;
	private ImageButton closeButton;
	private View.OnClickListener closeListener = new ContactSelectCloseListener(this);
	private GridView gridView;
	private AdapterView.OnItemClickListener optionClickListener = new ContactSelectItemClickListener(this);
	List callOptions;
	private ImageTextAdapter callOptionsAdapter;
	private Bitmap avatar;
	private BitmapFactory.Options decodeOptions;
	
	
	@Override
	public void initLayout() {
		this.avatarView = (ImageView) findViewById(R.id.ImageViewAvatar);
		this.tv2telText = (TextView) findViewById(R.id.TextViewTV2TEL);
		this.nicknameView = (TextView) findViewById(R.id.TextViewNickname);
		this.closeButton = (ImageButton) findViewById(R.id.ImageClose);
		this.gridView = ((GridView) findViewById(R.id.gridview));
	}

	@Override
	public void restoreState(Bundle paramBundle) {
	}


	/**
	 * Example: at density 2.0 the cap is (int)(540.5) = 540 px, so a 720 px wide screen gives a
	 * 540 px window and a 480 px screen keeps 480 px. The height wraps the content.
	 */
	@Override
	public void setLayoutAndInit(Bundle savedInstanceState, int layoutResId) {
		super.setLayoutAndInit(savedInstanceState, layoutResId);
		float density = getResources().getDisplayMetrics().density;
		
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		
		// Dialog width is capped at 270dp
		int window_width_px = (int) (270 * density + 0.5);
		int window_height_px = WindowManager.LayoutParams.WRAP_CONTENT;
		if (screenWidth > window_width_px)
			screenWidth = window_width_px;
		getWindow().setLayout(screenWidth, window_height_px);
	}
	@Override
	public void initData() {
		this.closeButton.setOnClickListener(this.closeListener);
		this.gridView.setOnItemClickListener(this.optionClickListener);
	}

	/**
	 * Reads the number from the intent on each call and rebuilds the three options. The nickname
	 * comes from contactMap first, then localContacts, and is null when neither has the number.
	 * Each lookup holds the lock object that globalData pairs with that map, so it does not
	 * interleave with other code holding the same lock. The avatar comes from ContactDao, then a
	 * dedicated drawable for one specific number, then the gray head.
	 */
	@Override
	public void initListeners() {
		Intent intent = getIntent();
		this.number = intent.getStringExtra("Number");
		ContactEntry info = null;
		
		if (this.callOptionsAdapter == null) {
			this.callOptionsAdapter = new ImageTextAdapter(this);
		}
		
		buildCallOptions();
		
		this.callOptionsAdapter.setItems(this.callOptions);
		
		this.gridView.setAdapter(this.callOptionsAdapter);

		if (this.globalData.contactMap != null) {
			synchronized (this.globalData.contactLock) {
				info = this.globalData.contactMap.get(this.number);
				
			}
		}
		ContactEntry2 info2 = null;
		if (info != null)
			this.nickname = info.getInfo().getName();
		else {
			if (this.globalData.localContacts != null)
				synchronized (this.globalData.localContactsLock) {
					info2 = this.globalData.localContacts
							.get(this.number);
				}
			if (info2 != null)
				this.nickname = info2.getName();
			else {
				this.nickname = null;
			}
		}
		
		
		this.avatar = ContactDao.loadAvatar(this,
				this.globalData.account.number, this.number);

		this.tv2telText.setText(PhoneUtils.toDialableNumber(this.number));
		this.nicknameView.setText(this.nickname);

		// A null or empty nickname hides the view instead of leaving a blank line.
		if ((this.nickname == null) || (this.nickname.length() == 0))
			this.nicknameView.setVisibility(View.GONE);
		else {
			this.nicknameView.setVisibility(View.VISIBLE);
		}

		if (this.avatar != null) {
			this.avatarView.setImageBitmap(this.avatar);
		} else if (this.number.equals("2123000006"))
			this.avatarView.setImageResource(R.drawable.service256);
		else
			this.avatarView.setImageResource(R.drawable.head_gray256);
	}
	
	/**
	 * Builds a new list each time. Insertion order (video, audio, message) is the order the
	 * adapter receives, and so the order of the grid cells.
	 */
	void buildCallOptions() {
		this.callOptions = new ArrayList();
		this.callOptions.add(new ActionItem(R.string.TextViewVideoPhone,
				R.drawable.videocall_icon, new ContactSelectDialListener(
						this)));
		this.callOptions.add(new ActionItem(R.string.TextViewAudioPhone,
				R.drawable.audiocall_icon,
				new ContactSelectDialAudioListener(this)));

		this.callOptions.add(new ActionItem(R.string.ButtonMessage,
				R.drawable.message_icon,
				new ContactSelectMessageListener(this)));
	}
	
	
	/**
	 * Returns null, and restoreState is empty, so nothing is carried across refreshes.
	 */
	@Override
	public Bundle getInstanceState() {
		return null;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.decodeOptions = new BitmapFactory.Options();
	    this.decodeOptions.inSampleSize = 2;
	    
		// Window features must be requested before the content view is set, so this call comes
		// before setLayoutAndInit.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setLayoutAndInit(savedInstanceState, R.layout.contact_select);
	}
	
	/**
	 * Returns true without adding items, so the options menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Recycling frees the avatar's pixel memory. The isRecycled check keeps recycle from running
	 * twice on the same bitmap.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if ((this.avatar != null) && (!this.avatar.isRecycled()))
			this.avatar.recycle();
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
