/*
 * Shows the account home screen: a header with the account number, nickname, network name, balance
 * and avatar, and a grid of twelve menu actions. onCreate builds the layout through
 * setLayoutAndInit, registers a receiver for account-query replies and free-mode updates, and
 * sends MSG_UPDATE to iconHandler. Each onResume either hands over to SimpleMainActivity when
 * appMode is 1, or redraws the header from globalData.account and broadcasts an account query and
 * a return-to-menu message. The avatar Bitmap is owned here and is recycled when it is replaced
 * and on destroy.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ActionItem;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ImageTextAdapter;
import com.dorrorel.android.util.PhoneUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
  private ImageView avatarImage;
  private TextView tv2telText;
  private TextView nicknameText;
  private TextView networkText;
  private TextView balanceText;
  private View infoTable;
  /**
   * Rebuilt by registerStatusReceiver; the order of the items is the order handed to the grid
   * adapter.
   */
  List menuItems;
  private View topView;
  private View balanceRow;
  private GridView gridView;
  private ImageTextAdapter menuAdapter;
  ImageSwitcher notificationSwitcher;
  private ImageView trafficImage;
  /**
   * The avatar currently shown; it is recycled before a new one is decoded and in onDestroy.
   */
  private Bitmap avatarBitmap;
  /**
   * Message codes for iconHandler; onDestroy removes both so none is handled after destroy.
   */
  private final int MSG_REFRESH = 1;
  private final int MSG_UPDATE = 2;
  private Handler iconHandler = new MainIconHandler(this);
  ViewSwitcher.ViewFactory switcherFactory = new ImageSwitcherFactory(this);
  private OnItemClickListener gridItemClickListener = new MainItemClickListener(this);
  OnClickListener avatarClickListener = new OpenProfileClickListener(this);
  OnClickListener infoClickListener = new OpenAccountClickListener(this);
  OnClickListener notificationClickListener = new SendNotificationClickListener(this);
  OnClickListener trafficClickListener = new OpenTrafficSettingsClickListener(this);
  private MainAccountReceiver accountReceiver = null;
  
  /**
   * Asks about binding a number only when the intent carries FromLogin, the account number is not
   * a valid international number and no bound number is stored. globalData.account must be
   * non-null here. Yes goes to BindPromptClickListener, and No only closes the dialog.
   */
  private void showBindPrompt() {
    if (getIntent().hasExtra("FromLogin")
        && ! PhoneUtils.isValidInternationalNumber(globalData.account.number) && 
        (globalData.account.boundNumber == null || globalData.account.boundNumber.length() == 0)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.DialogTitleInfo);
      builder.setMessage(R.string.DialogMessageNotBinded);
      builder.setPositiveButton(R.string.DialogButtonYes, new BindPromptClickListener(this));
      builder.setNegativeButton(R.string.DialogButtonNo, null);
      builder.show();
    }
  }

  @Override
  public void initLayout() {
    tv2telText = (TextView) findViewById(R.id.TextViewTV2TEL);
    nicknameText = (TextView) findViewById(R.id.TextViewNickname);
    networkText = (TextView) findViewById(R.id.TextViewNetwork);
    balanceText = (TextView) findViewById(R.id.TextViewBalance);
    gridView = (GridView) findViewById(R.id.gridview);
    avatarImage = (ImageView) findViewById(R.id.ImageViewAvatar);
    infoTable = findViewById(R.id.TableLayoutInfo);
    notificationSwitcher = (ImageSwitcher) findViewById(R.id.ImageNotification);
    trafficImage =  (ImageView) findViewById(R.id.ImageTraffic);
    topView = findViewById(R.id.top);
    balanceRow = findViewById(R.id.TableRowBalance);
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
  }

  @Override
  public void initData() {
    gridView.setOnItemClickListener(gridItemClickListener);
    avatarImage.setOnClickListener(avatarClickListener);
    infoTable.setOnClickListener(infoClickListener);
    notificationSwitcher.setOnClickListener(notificationClickListener);
    trafficImage.setOnClickListener(trafficClickListener);
  }

  @Override
  public void initListeners() {
    // The adapter is made once and reused, while the item list is rebuilt on each call.
    if (menuAdapter == null) {
      menuAdapter = new ImageTextAdapter(this);
    }
    notificationSwitcher.setFactory(switcherFactory);
    notificationSwitcher.setInAnimation(this, R.anim.fade_in);
    notificationSwitcher.setOutAnimation(this, R.anim.fade_out);
    // registerStatusReceiver fills menuItems here, and it must run before setItems so the adapter
    // gets the fresh list.
    registerStatusReceiver();
    menuAdapter.setItems(menuItems);
    gridView.setAdapter(menuAdapter);
    // The header is drawn only when an account is loaded; onResume draws it again.
    if (globalData.account != null) {
      refreshInfo();
    }
  }
  
  @Override
  public void applyBackground() {
    super.applyBackground();
    // Themes 0 to 3 pick the header background, with 1 and 3 sharing one; any other value keeps
    // the background the base class or layout set.
    if (globalData.theme == 0) {
      topView.setBackgroundResource(R.drawable.bg2_2_old);
    } else if (globalData.theme == 1) {
      topView.setBackgroundResource(R.drawable.bg2_2);
    } else if (globalData.theme == 2) {
      topView.setBackgroundResource(R.drawable.bg2_2_pink);
    } else if (globalData.theme == 3) {
      topView.setBackgroundResource(R.drawable.bg2_2);
    }
  }

  @Override
  public Bundle getInstanceState() {
    // Nothing is saved and restoreState ignores its bundle, so the screen is always rebuilt from
    // globalData.
    return null;
  }
  
  /**
   * Builds the twelve grid entries, each pairing a label, an icon and an action bound to this
   * activity.
   */
  void registerStatusReceiver() {
    menuItems = new ArrayList<ActionItem>();
    menuItems.add(new ActionItem(R.string.ButtonContacts, R.drawable.diagram,
        new OpenContactListAction(this)));
    menuItems.add(new ActionItem(R.string.TextViewVideoPhone, R.drawable.videocall,
        new OpenPhoneAction(this)));
    menuItems.add(new ActionItem(R.string.ButtonMessage, R.drawable.chatting,
        new OpenMessageBrowserAction(this)));
    menuItems.add(new ActionItem(R.string.TextView3GFile, R.drawable.file_icon,
        new OpenFileSendAction(this)));
    menuItems.add(new ActionItem(R.string.TextViewProfile, R.drawable.sense_people,
        new OpenProfileGridAction(this)));
    menuItems.add(new ActionItem(R.string.ButtonAccountManagement, R.drawable.account,
        new OpenAccountAction(this)));
    menuItems.add(new ActionItem(R.string.ButtonQueryRecharge, R.drawable.recharge,
        new OpenPayPageAction(this)));
    menuItems.add(new ActionItem(R.string.TextViewSettings, R.drawable.settings,
        new OpenSettingsAction2(this)));
    menuItems.add(new ActionItem(R.string.TextViewInvite, R.drawable.invitation,
        new ShareAppAction2(this)));
    menuItems.add(new ActionItem(R.string.TextViewHelp, R.drawable.help,
        new OpenHelpAction2(this)));
    menuItems.add(new ActionItem(R.string.MenuLogout, R.drawable.logout,
        new LogoutMenuAction2(this)));
    menuItems.add(new ActionItem(R.string.TextViewLogout, R.drawable.quit,
        new ConfirmQuitAction(this)));
  }
  
  public void refreshInfo() {
    AccountInfo account = globalData.account;
    if (account != null) {
      tv2telText.setText(account.number);
      // Skips setText when the shown nickname already equals the account's.
      if (!nicknameText.getText().equals(account.nickName)) {
        nicknameText.setText(account.nickName);
      }
      // account.network indexes the Network string array and must be within its bounds.
      networkText.setText(getResources().getStringArray(R.array.Network)[account.network]);
      // A negative balance leaves the field blank; otherwise it gets two decimals in the default
      // locale, so 3.5 becomes "3.50RMB".
      if (globalData.account.balance >= 0) {
        balanceText.setText(String.format("%.2fRMB", account.balance));
      } else {
        balanceText.setText("");
      }
      // The title shows the dialable account number, but only once a nickname is set.
      if (account.nickName != null && account.nickName.length() > 0) {
        setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
      }
      
      // The avatar is self.jpg in a private directory named after the account number; getDir
      // creates that directory if it is missing.
      File file = new File(getDir(globalData.account.number, MODE_PRIVATE), "self.jpg");
      if (file.exists() && file.isFile()) {
        // The old bitmap's pixels are freed before the next one is decoded; a failed decode
        // returns null and falls back to the gray head.
        if (avatarBitmap != null) {
          avatarBitmap.recycle();
        }
        avatarBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (avatarBitmap != null) {
          avatarImage.setImageBitmap(avatarBitmap);
        } else {
          avatarImage.setImageResource(R.drawable.head_gray);
        }
      } else {
        avatarImage.setImageResource(R.drawable.head_gray);
      }
    }
  }
  
  /**
   * Kept in accountReceiver so onDestroy can unregister this same instance.
   */
  public void registerAccountReceiver() {
    accountReceiver = new MainAccountReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.dorrorel.android.phonecall.msg.account.query.reply");
    filter.addAction("com.dorrorel.android.phonecall.msg.freemode.update");
    registerReceiver(accountReceiver, filter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLayoutAndInit(savedInstanceState, R.layout.main_grid);
    registerAccountReceiver();
    iconHandler.sendEmptyMessage(MSG_UPDATE);
    // The extra is removed once the prompt has been considered, so later checks of this intent
    // skip it; showBindPrompt still also needs FromLogin.
    if (getIntent().hasExtra("new")) {
      showBindPrompt();
      getIntent().removeExtra("new");
    }
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(accountReceiver);
    super.onDestroy();
    iconHandler.removeMessages(MSG_REFRESH);
    iconHandler.removeMessages(MSG_UPDATE);
    // The isRecycled check stops a bitmap from being recycled twice.
    if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
      avatarBitmap.recycle();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back clears the foreground flag, and the default Back handling still runs.
      globalData.foreground = false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onResume() {
    super.onResume();
    // appMode 1 swaps this screen for SimpleMainActivity: CLEAR_TOP brings forward an instance
    // already in the task by clearing what is above it, and NO_USER_ACTION keeps the switch from
    // counting as the user leaving.
    if (globalData.appMode == 1) {
      finish();
      Intent intent = new Intent(this, SimpleMainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      startActivity(intent);
    } else {
      // Otherwise the header is redrawn from cached data and an account query is broadcast; its
      // reply action is one accountReceiver listens for.
      refreshInfo();
      sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.account.query"));
      sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.return.menu"));
    }
  }
}
