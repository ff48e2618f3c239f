/*
 * Hosts the Phone and Account screens as pages of a ViewPager inside an ActivityGroup, with a
 * strip of equal-width views under it that highlightTab paints to mark one tab. onCreate inflates
 * the root view, then finds views, applies the theme, binds the arrow and page listeners and
 * builds the tabs, in that order, since each step uses what the one before set up. Key,
 * options-menu and menu-preparation calls go to whichever child activity is current, with the
 * default handling when there is none. A receiver for skin, locale and title updates lives from
 * onCreate to onDestroy.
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
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.TabPagerAdapter;
import com.dorrorel.android.util.TabSpec;

import java.util.ArrayList;
import java.util.List;

public class MainActivityGroup extends ActivityGroup {
  List tabs;
  private TabPagerAdapter tabAdapter;
  ViewPager pager;
  private LinearLayout scroller;
  ImageView flipLeftImage;
  ImageView flipRightImage;
  private View[] tabViews;
  private static String groupTag = "MAIN_GROUP";
  private OnClickListener leftClickListener = new PreviousPageClickListener(this);
  private OnClickListener rightClickListener = new NextPageClickListener(this);
  private android.support.v4.view.ViewPager.OnPageChangeListener pageListener = new PageChangeListener3(this);
  private View rootView;
  private MainSettingsReceiver skinReceiver = null;
  /**
   * The Application object cast to GlobalData; set first in onCreate because applySkin and the
   * title read it.
   */
  GlobalData globalData;
  
  private void registerReceivers() {
    skinReceiver = new MainSettingsReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.dorrorel.android.phonecall.msg.skin.update");
    filter.addAction("com.dorrorel.android.phonecall.msg.locale");
    filter.addAction("com.dorrorel.android.phonecall.msg.title.update");
    registerReceiver(skinReceiver, filter);
  }

  public void findViews() {
    pager = (ViewPager) findViewById(R.id.Container);
    scroller = (LinearLayout) findViewById(R.id.Scroller);
    flipLeftImage = (ImageView) findViewById(R.id.ImageViewFlipLeft);
    flipRightImage = (ImageView) findViewById(R.id.ImageViewFlipRight);
  }
  
  /**
   * Paints the view at index gray and every other one transparent; an index outside the range
   * leaves them all transparent.
   */
  void highlightTab(int index) {
    for (int i = 0; i < tabViews.length; i++) {
      if (i != index) {
        tabViews[i].setBackgroundColor(Color.TRANSPARENT);
      } else {
        tabViews[i].setBackgroundColor(Color.GRAY);
      }
    }
  }

  /**
   * The adapter and the two TabSpecs are created only on the first call; an offscreen limit equal
   * to the tab count keeps every page alive while off screen.
   */
  public void setupTabs() {
    if (tabAdapter == null) {
      tabAdapter = new TabPagerAdapter(this);
      tabs = new ArrayList();
      tabs.add(new TabSpec("Phone", DialerActivity.class));
      tabs.add(new TabSpec("Account", AccountQueryActivity.class));
      
      pager.setOffscreenPageLimit(tabs.size());
      tabAdapter.setTabSpecs(tabs);
      pager.setAdapter(tabAdapter);
    }
    
    // One indicator view per tab, each with layout weight 1 so they share the strip's width
    // equally.
    tabViews = new View[tabs.size()];
    for (int i = 0; i < tabViews.length; i++) {
      tabViews[i] = new View(this);
      LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT, 1);
      scroller.addView(tabViews[i], p);
    }
    
    int atabIndex = 0;
    // An Id extra equal to a tab tag starts that tab's activity in the local activity manager
    // under its tag and selects its index; with no extra or no match, tab 0 is used.
    String id = getIntent().getStringExtra("Id");
    if (id != null) {
      for (int i = 0; i < tabs.size(); i++) {
        TabSpec spec = (TabSpec) tabs.get(i);
        if (spec.tag.equals(id)) {
          getLocalActivityManager().startActivity(spec.tag,
                  new Intent(this, spec.activityClass));
          atabIndex = i;
        }
      } 
    }
    
    // Tab 0 is reported straight to the page listener, as the pager already starts there; any
    // other tab is set on the pager without a scroll animation, and the pager notifies the
    // listener.
    if (atabIndex == 0) {
      pageListener.onPageSelected(atabIndex);
    } else {
      pager.setCurrentItem(atabIndex, false);
    }
  }
  
  public void bindListeners() {
    flipLeftImage.setOnClickListener(leftClickListener);
    flipRightImage.setOnClickListener(rightClickListener);
    pager.setOnPageChangeListener(pageListener);
  }

  public void applySkin() {
    // Themes 0 to 3 set the background and arrow icons, with 1 and 3 sharing the gray arrows;
    // other values keep the layout's look.
    if (globalData.theme == 0) {
      rootView.setBackgroundResource(R.drawable.bg0_old);
      flipLeftImage.setImageResource(R.drawable.ic_menu_back);
      flipRightImage.setImageResource(R.drawable.ic_menu_forward);
    } else if (globalData.theme == 1) {
      rootView.setBackgroundResource(R.color.calllog_item_background_gray);
      flipLeftImage.setImageResource(R.drawable.ic_menu_back_gray);
      flipRightImage.setImageResource(R.drawable.ic_menu_forward_gray);
    } else if (globalData.theme == 2) {
      rootView.setBackgroundResource(R.drawable.bg0_pink);
      flipLeftImage.setImageResource(R.drawable.ic_menu_back_pink);
      flipRightImage.setImageResource(R.drawable.ic_menu_forward_pink);
    } else if (globalData.theme == 3) {
      rootView.setBackgroundResource(R.drawable.bg_blue);
      flipLeftImage.setImageResource(R.drawable.ic_menu_back_gray);
      flipRightImage.setImageResource(R.drawable.ic_menu_forward_gray);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    globalData = (GlobalData) getApplication();
    rootView = View.inflate(this, R.layout.main_group, null);
    setContentView(rootView);
    findViews();
    applySkin();
    // Must come before setupTabs so the page listener is attached when the first tab is selected.
    bindListeners();
    setupTabs();
    // Compared by identity with AccountInfo.EMPTY; any other account must be non-null, because its
    // number goes into the title.
    if (globalData.account == AccountInfo.EMPTY) {
      setTitle(R.string.app_name);
    } else {
      setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
    }
    registerReceivers();
  }
  
  @Override
  public void onDestroy() {
    unregisterReceiver(skinReceiver);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key events go to the current child activity so its own handling applies; with no child, the
    // default runs.
    if (getCurrentActivity() != null) {
      return getCurrentActivity().onKeyDown(keyCode, event);
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
  
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (getCurrentActivity() != null) {
    return getCurrentActivity().onKeyUp(keyCode, event);
    } else {
    return super.onKeyUp(keyCode, event);
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (getCurrentActivity() != null) {
      return getCurrentActivity().onOptionsItemSelected(item);      
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
  
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    boolean result = false;
    // The menu is cleared and rebuilt by the current child on every prepare, so it matches the
    // visible tab.
    menu.clear();

    Activity currentActivity = getCurrentActivity();
    if (currentActivity != null) {
        currentActivity.onCreateOptionsMenu(menu);
        result = currentActivity.onPrepareOptionsMenu(menu);
    } else {
        result = super.onPrepareOptionsMenu(menu);
    }

    return result;
  }
  
  @Override
  protected void onUserLeaveHint() {
  // Android calls this when the user chooses to leave, such as by pressing Home, and the shared
  // foreground flag is cleared.
  globalData.foreground = false;
  super.onUserLeaveHint();
  }
}
