/*
 * Hosts the profile, password and account-binding screens as child activities in a ViewPager, with
 * a strip of one indicator view per page that is gray for the selected page. Left and right arrows
 * flip pages, OK and back share one listener, and the "Id" extra chooses the starting page. The
 * theme from GlobalData sets the background and arrow images, and a receiver listens for locale,
 * skin and title broadcasts. Key, options-menu and menu-preparation events are forwarded to the
 * current child activity when there is one.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.TabPagerAdapter;
import com.dorrorel.android.util.TabSpec;
import com.dorrorel.android.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivityGroup extends ActivityGroup {
	/**
	 * Taken from getApplication in onCreate before any other method here reads it.
	 */
	GlobalData globalData;
	
    ViewPager viewPager;
	private LinearLayout scroller;

	ImageView flipLeftView;
	ImageView flipRightView;
	private View rootView;

	Button okButton;
	Button backButton;
	
	private View.OnClickListener tabClickListener = new ProfileGroupBackClickListener(this);
	private View.OnClickListener flipLeftListener = new PreviousTabClickListener(this);
	private View.OnClickListener flipRightListener = new NextTabClickListener(this);
	private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new ProfileActivityGroupPageListener(this);
	
    /**
     * Holds TabSpec entries; its order sets the page order and the tabViews indices.
     */
    List pages;

	/**
	 * One indicator per page, in the same index order as pages.
	 */
	private View[] tabViews;

	private TabPagerAdapter pagerAdapter;

	private static String TAG = "PROFILE_GROUP";
	private ProfileActivityGroupReceiver groupReceiver = null;
	
	private void registerGroupReceiver() {
        groupReceiver = new ProfileActivityGroupReceiver(this);
        IntentFilter filter = new IntentFilter();
        String msg = "com.dorrorel.android.phonecall.msg.locale";
        filter.addAction(msg);
        msg = "com.dorrorel.android.phonecall.msg.skin.update";
        filter.addAction(msg);
        msg = "com.dorrorel.android.phonecall.msg.title.update";
        filter.addAction(msg);
        registerReceiver(groupReceiver, filter);
	}

	public void bindViews() {
	    viewPager = (ViewPager) findViewById(R.id.Container);
	    scroller = (LinearLayout) findViewById(R.id.Scroller);
	    flipLeftView = (ImageView) findViewById(R.id.ImageViewFlipLeft);
	    flipRightView = (ImageView) findViewById(R.id.ImageViewFlipRight);
	    okButton = (Button) findViewById(R.id.ButtonOK);
	    backButton = (Button) findViewById(R.id.ButtonBack);
	}
	
	/**
	 * Example: with three tabs and index 1, tab 1 turns gray and tabs 0 and 2 turn transparent; an
	 * index outside the range leaves all of them transparent.
	 */
	void highlightTab(int currentTabIndex) {
		for (int i = 0; i < tabViews.length; i++) {
			if (i != currentTabIndex) {
				tabViews[i].setBackgroundColor(Color.TRANSPARENT);
			} else {
				tabViews[i].setBackgroundColor(Color.GRAY);
			}
		}
	}
	
	public void setupPages() {
		// The adapter and page list are built once; a later call reuses them.
		if (pagerAdapter == null) {
			pagerAdapter = new TabPagerAdapter(this);

			pages = new ArrayList();
			pages.add(new TabSpec("Profile", ProfileActivity.class));
			pages.add(new TabSpec("ProfilePassword", ProfilePasswordActivity.class));
			pages.add(new TabSpec("Bind", BindAccountActivity.class));

			// With the limit equal to the page count (3), every page stays loaded when the user
			// swipes away from it.
			viewPager.setOffscreenPageLimit(pages.size());
			
			pagerAdapter.setTabSpecs(pages);
			viewPager.setAdapter(pagerAdapter);
		}
		// Each call creates new indicator views and adds them to scroller; onCreate calls this
		// once.
		tabViews = new View[pages.size()];
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i] = new View(this);
			// Weight 1 for every view splits the strip width equally, for example into thirds for
			// three pages.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
			scroller.addView(tabViews[i], params);
		}
		// A matching "Id" starts that page's activity under its tag and selects it; a missing or
		// unknown tag keeps index 0.
		String tag = getIntent().getStringExtra("Id");
		int index = 0;
		if (tag != null) {
			for (int i = 0; i < pages.size(); i++) {
				TabSpec spec = (TabSpec) pages.get(i);
				if (spec.tag.equals(tag)) {
					getLocalActivityManager().startActivity(spec.tag, 
							new Intent(ProfileActivityGroup.this, spec.activityClass));
					index = i;
				}
			}
		}
		// Page 0 is already current, so setCurrentItem(0) would not fire onPageSelected; the
		// listener is called directly instead, and other pages are selected without animation.
		if (0 == index)
			pageChangeListener.onPageSelected(index);
		else
			viewPager.setCurrentItem(index, false);
	}

	public void bindListeners(){
		flipLeftView.setOnClickListener(flipLeftListener);
		flipRightView.setOnClickListener(flipRightListener);
	    // OK and back share one listener.
	    okButton.setOnClickListener(tabClickListener);
	    backButton.setOnClickListener(tabClickListener);
        viewPager.setOnPageChangeListener(pageChangeListener);
	}

	public void applySkin() {
    	// Themes 0 to 3 are handled; any other value keeps the layout's default look.
    	if (globalData.theme == 0) {
	    	rootView.setBackgroundResource(R.drawable.bg0_old);
	    	flipLeftView.setImageResource(R.drawable.ic_menu_back);
	    	flipRightView.setImageResource(R.drawable.ic_menu_forward);
    	} else if (globalData.theme == 1) {
	    	rootView.setBackgroundResource(R.color.calllog_item_background_gray);
	    	flipLeftView.setImageResource(R.drawable.ic_menu_back_gray);
	    	flipRightView.setImageResource(R.drawable.ic_menu_forward_gray);
    	} else if (globalData.theme == 2) {
	    	rootView.setBackgroundResource(R.drawable.bg0_pink);
	    	flipLeftView.setImageResource(R.drawable.ic_menu_back_pink);
	    	flipRightView.setImageResource(R.drawable.ic_menu_forward_pink);
    	} else if (globalData.theme == 3) {
	    	rootView.setBackgroundResource(R.drawable.bg_blue);
	    	flipLeftView.setImageResource(R.drawable.ic_menu_back_gray);
	    	flipRightView.setImageResource(R.drawable.ic_menu_forward_gray);
    	}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        globalData = (GlobalData)getApplication();
        
        // The inflated root is kept because applySkin sets its background.
        rootView = View.inflate(this, R.layout.profile_group, null);
        setContentView(rootView);
		bindViews();
        // Runs after bindViews, because it uses the arrow views bound there.
        applySkin();
        bindListeners();
        
        // Runs after bindListeners, so the page listener is already attached when setCurrentItem
        // selects a later page.
        setupPages();
        // Compared by reference with the shared AccountInfo.EMPTY instance.
        if (globalData.account == AccountInfo.EMPTY) {
    		setTitle(R.string.app_name);
    	} else {
    		setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
    	}
        registerGroupReceiver();
    }
    
    @Override
    public void onDestroy(){
    	unregisterReceiver(groupReceiver);
    	super.onDestroy();
    }
    
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
    	// Keys go to the current child activity when there is one, otherwise to default handling.
    	return getCurrentActivity() != null?getCurrentActivity().onKeyDown(keyCode, event):super.onKeyDown(keyCode, event);
    }    

    @Override 
    public boolean onKeyUp(int keyCode, KeyEvent event) { 
    	return getCurrentActivity() != null?getCurrentActivity().onKeyUp(keyCode, event):super.onKeyUp(keyCode, event);
    }    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	return getCurrentActivity() != null?getCurrentActivity().onOptionsItemSelected(item):super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared each time and rebuilt by the current child's onCreateOptionsMenu
        // before its own prepare step runs.
        menu.clear();
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
        	currentActivity.onCreateOptionsMenu(menu);
    		return currentActivity.onPrepareOptionsMenu(menu);
        } else {
    		return super.onPrepareOptionsMenu(menu);
        }
    }
    
    @Override
    protected void onUserLeaveHint() {
    	// Marks the app as no longer in the foreground when the user leaves this screen, for
    	// example with the home key.
    	globalData.foreground = false;
    	super.onUserLeaveHint();
    }
}
