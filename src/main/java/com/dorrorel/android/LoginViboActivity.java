/*
 * Runs the phone-number login screen: it shows the licence text with a clickable span, a fixed
 * country code of 886 and a number field, and saves and restores those three values through
 * getInstanceState and restoreState. Login is handed off by broadcasts. A receiver for incoming
 * SMS can be registered at top priority. sendLoginRequest sends the login broadcast only while
 * loginState is 1, then moves it to 2 so the request goes out once. A receiver for the login reply
 * and cancel-reply actions lives from onCreate to onDestroy, and timed steps are Runnables posted
 * to one main-thread Handler.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

import java.util.Random;
import java.util.regex.Pattern;

public class LoginViboActivity extends BaseActivity {
  private CheckBox licenceCheckBox;
  private TextView licenceText;
  EditText countryCodeEdit;
  EditText numberEdit;
  private Button requestButton;
  Button okButton;
  ImageView logoImage;
  String userId;
  String userPwd;
  String mobileNumber;
  String pendingNumber;
  LoginSmsReceiver smsReceiver;
  /**
   * 正在登录时的状态，为 1 时发送登录请求并转为 2
   */
  int loginState = 0;
  /**
   * Every task below is posted here, so removeCallbacksAndMessages(null) in onDestroy cancels them
   * all at once.
   */
  Handler mainHandler = new Handler();
  Runnable refreshTask = new LogoLayoutRunnable(this);
  private OnCheckedChangeListener licenceListener = new AgreeCheckListener(this);
  private OnClickListener okClickListener = new SendVerifySmsClickListener(this);
  View contentLayout;
  Runnable dismissTask = new UnregisterSmsRunnable(this);
  Runnable timeoutTask = new DelegateRunnable(this);
  Runnable retryTask = new CheckSmsRunnable(this);
  /**
   * Created on the first createVerifyCode call and reused afterwards.
   */
  private Random random;
  private StringBuilder hexBuilder;
  private LoginViboReceiver loginReceiver = null;
  
  /**
   * Returns exactly hexLength lowercase hex characters: hexLength/2 random bytes each become two
   * digits, and an odd length is padded with one '0'. For hexLength 5, two bytes give four digits
   * such as "a3f0", and padding makes "a3f00". hexLength must not be negative, or the array or
   * builder size is invalid; 0 yields an empty string.
   */
  String createVerifyCode(int hexLength) {
    if (random == null) {
      random = new Random();
    }
    if (hexBuilder == null) {
      hexBuilder = new StringBuilder();
    }
    hexBuilder.setLength(0);
    byte[] b = new byte[hexLength / 2];
    random.nextBytes(b);
    // convert to hex
    hexBuilder = new StringBuilder(hexLength);
    for (byte v : b) {
      // %02x prints a negative byte as its unsigned value, so each byte adds exactly two
      // characters.
      hexBuilder.append(String.format("%02x", v));
    }
    for (int i = hexBuilder.length(); i < hexLength; i++) {
      hexBuilder.append('0');
    }
    hexBuilder.setLength(hexLength);
    return hexBuilder.toString();
  }
  
  /**
   * Cancels the pending timeoutTask and queues dismissTask, then sends the login broadcast only in
   * state 1 and moves to state 2, so repeat calls send nothing more. The broadcast is limited to
   * this app's package; the password goes through PhoneUtils.rearrangeDigits and the number
   * through PhoneUtils.toCountryKey.
   */
  final void sendLoginRequest() {
    mainHandler.removeCallbacks(timeoutTask);
    mainHandler.post(dismissTask);
    Logger.debug("LoginVibo","find, state=" + loginState);
    if (loginState == 1) {
      loginState = 2;
      Intent intent = new Intent("com.dorrorel.android.phonecall.msg.login");
      intent.putExtra("userId", userId);
      intent.putExtra("userPwd", PhoneUtils.rearrangeDigits(userPwd));
      intent.putExtra("network", globalData.network);
      intent.putExtra("mobile", PhoneUtils.toCountryKey(mobileNumber));
      intent.setPackage(getPackageName());
      sendBroadcast(intent);
    }
  }
  
  /**
   * Queues dismissTask and closes logoutDialog before showing a cancelable info dialog with a
   * fixed message; cancelling and the negative button each get their own listener.
   */
  final void showNoSmsDialog() {
    mainHandler.post(dismissTask);
    logoutDialog.dismiss();
    
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.DialogTitleInfo);
    builder.setMessage("沒有讀取到你的簡訊");
    builder.setCancelable(true);
    builder.setOnCancelListener(new IgnoreCancelListener(this));
    builder.setNegativeButton(getString(R.string.DialogButtonCancel),
        new CancelClickListener2(this));
    builder.show();
  }
  
  /**
   * Each call creates and registers a new receiver for the SMS_RECEIVED broadcast and keeps it in
   * smsReceiver. SYSTEM_HIGH_PRIORITY (1000) puts it ahead of normal-priority receivers of that
   * ordered broadcast.
   */
  final void registerSmsReceiver() {
    Logger.debug("LoginVibo", "initSmsReceiver");
    smsReceiver = new LoginSmsReceiver(this);
    IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
    filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
    registerReceiver(smsReceiver, filter);
  }

  @Override
  public void initLayout() {
    logoImage = (ImageView) findViewById(R.id.ImageViewLogo);
    contentLayout = findViewById(R.id.content);
    licenceCheckBox = (CheckBox) findViewById(R.id.CheckBoxLicence);
    licenceText = (TextView) findViewById(R.id.TextViewLicence);
    countryCodeEdit = (EditText) findViewById(R.id.EditTextCountryCode);
    numberEdit = (EditText) findViewById(R.id.EditTextNumber);
    okButton = (Button) findViewById(R.id.ButtonOk);
    requestButton = (Button) findViewById(R.id.ButtonRequest);
  }
  
  @Override
  public void restoreState(Bundle savedInstanceState) {
    // A null bundle means a fresh start, so the layout defaults stay.
    if (savedInstanceState != null) { // restore state
      licenceCheckBox.setChecked(savedInstanceState.getBoolean("Licence"));
      countryCodeEdit.setText(savedInstanceState.getString("CountryCode"));
      numberEdit.setText(savedInstanceState.getString("Number"));
    }
  }

  @Override
  public void initData() {
    // The views must already have been found by initLayout, or these calls hit null fields.
    licenceCheckBox.setOnCheckedChangeListener(licenceListener);
    okButton.setOnClickListener(okClickListener);
    requestButton.setOnClickListener(new RequestNumberClickListener(this));
  }

  @Override
  public void initListeners() {
    logoImage.setImageResource(R.drawable.logo_trans);
    logoImage.setScaleType(ScaleType.FIT_CENTER);
    
    // The country code is fixed at 886 and cannot take focus or be edited by touch.
    countryCodeEdit.setText("886");
    countryCodeEdit.setFocusable(false);
    countryCodeEdit.setFocusableInTouchMode(false);
    countryCodeEdit.setCursorVisible(false);
    
    CharSequence text = licenceText.getText();
    SpannableString ss = new SpannableString(text);
    // Characters 2 to 7 of the licence text become a clickable span; the text must be at least 8
    // characters long or setSpan throws.
    ss.setSpan(new LicenceSpan(this), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    licenceText.setText(ss);
    // LinkMovementMethod is what makes the span react to taps.
    licenceText.setMovementMethod(LinkMovementMethod.getInstance());
    
    // The OK button starts enabled only if the licence box is already ticked.
    okButton.setEnabled(licenceCheckBox.isChecked());
    // Removing first keeps at most one refreshTask queued if this runs again.
    mainHandler.removeCallbacks(refreshTask);
    mainHandler.post(refreshTask);
  }

  @Override
  public Bundle getInstanceState() {
    // Keys match those read in restoreState.
    Bundle state = new Bundle();
    state.putBoolean("Licence", licenceCheckBox.isChecked());
    state.putString("CountryCode", countryCodeEdit.getText().toString());
    state.putString("Number", numberEdit.getText().toString());
    return state;
  }

  /**
   * The receiver instance is kept so onDestroy can unregister it.
   */
  public void registerStatusReceiver() {
    loginReceiver = new LoginViboReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.dorrorel.android.phonecall.msg.login.reply");
    filter.addAction("com.dorrorel.android.phonecall.msg.login.cancel.reply");
    registerReceiver(loginReceiver, filter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    globalData.viboLogin = true;
    setLayoutAndInit(savedInstanceState, R.layout.login_vibo);
    registerStatusReceiver();
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(loginReceiver);
    // This also drops any dismissTask still queued, so dismissTask is run directly to make it
    // happen before the activity goes away.
    mainHandler.removeCallbacksAndMessages(null);
    dismissTask.run();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back opens a confirm dialog instead of closing, and returning true stops the default Back
    // handling; OK goes to StopServiceClickListener and Cancel only closes the dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      new AlertDialog.Builder(this).setTitle(R.string.DialogTitleInfo)
      .setMessage(R.string.DialogMessageConfirmQuit)
      .setPositiveButton(R.string.ButtonOK,
          new StopServiceClickListener(this))
      .setNegativeButton(R.string.ButtonCancel, null).show();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
  
  /**
   * Matches an SMS body holding, after a fixed marker, a ten-digit number, any one character and a
   * six-character alphanumeric code, then some text and a second marker; groups 1 and 2 capture
   * the number and the code.
   */
  static final Pattern SMS_CODE_PATTERN = Pattern.compile("啟用號碼([0-9]{10}).([0-9a-zA-Z]{6}).+?下載地址.*");
}
