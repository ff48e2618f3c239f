/*
 * Edits six rows of multicast targets (alias, number, optional country code and password) for the
 * current account and saves them to that account's properties file. initLayout binds the six-slot
 * view arrays, initListeners fills them once from the stored properties and posts the scroll-arrow
 * task, initData attaches the listeners, and restoreState refills the rows from a saved Bundle.
 * mobileFlags is state shared by every path: it decides whether a row shows its country-code field
 * and whether its number is stored as a combined country key. isDismissable validates all rows
 * through registerStatusReceiver, then either writes them back or shows the first failing row's
 * error.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.PropertiesStore;
import com.dorrorel.android.util.BoundsListener;
import com.dorrorel.android.util.ScrollViewEx;
import com.dorrorel.android.util.PhoneUtils;

import java.util.Properties;

public class FastMulticastSettingsActivity extends AbstractDismissActivity {
  /**
   * Guards initListeners so stored properties are copied into the rows only on its first call.
   * Later calls return early and keep whatever the user has typed.
   */
  private boolean firstLoad = true;
  private EditText[] aliasInputs;
  private EditText[] tv2telInputs;
  private EditText[] passwordInputs;
  TextView[] targetViews;
  View[] countryCodeLayouts;
  EditText[] countryCodeInputs;
  /**
   * One flag per row. True means the row holds a mobile number with a separate country code, shown
   * in countryCodeLayouts and combined with the number when checked or saved.
   */
  boolean[] mobileFlags;
  Button okButton;
  private Button cancelButton;
  ScrollViewEx scrollView;
  ImageView scrollUpButton;
  ImageView scrollDownButton;
  private View[] tableViews;

  boolean scrollUpHeld = false;
  boolean scrollDownHeld = false;
  /**
   * Created in initListeners only to post autoScrollTask. onDestroy removes pending callbacks from
   * it when it exists.
   */
  Handler scrollHandler;

  private Runnable autoScrollTask = new FastMulticastAutoScrollRunnable(this);

  /**
   * One instance is attached to all six target labels in initData.
   */
  private View.OnClickListener targetClickListener = new FastMulticastCountryClickListener(this);

  private View.OnTouchListener scrollUpTouchListener = new PressFlagTouchListener(this);

  private View.OnTouchListener scrollDownTouchListener = new HoldFlagTouchListener(this);

  private BoundsListener scrollListener = new ScrollVisibilityListener(this);

  private View.OnClickListener buttonClickListener = new CloseClickListener2(this);

  @Override
  public void initLayout() {
    // All seven row arrays have six slots, and every loop in this class runs i from 0 to 5 over
    // them, so adding a row needs new ids here and a change to every 6.
    aliasInputs = new EditText[6];
    targetViews = new TextView[6];
    countryCodeLayouts = new View[6];
    countryCodeInputs = new EditText[6];
    tv2telInputs = new EditText[6];
    passwordInputs = new EditText[6];
    tableViews = new View[6];

    // Index i binds the controls whose id suffix is i + 1, which matches the property and Bundle
    // keys used elsewhere, e.g. index 0 pairs with MAlias1.
    aliasInputs[0] = (EditText) findViewById(R.id.EditTextFastMonitorAlias1);
    targetViews[0] = (TextView) findViewById(R.id.TextViewMonitorTarget1);
    countryCodeLayouts[0] = findViewById(R.id.LinearCountryCode1);
    countryCodeInputs[0] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode1);
    tv2telInputs[0] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel1);
    passwordInputs[0] = (EditText) findViewById(R.id.EditTextFastMonitorPassword1);
    tableViews[0] = findViewById(R.id.TableFastMonitor1);
    aliasInputs[1] = (EditText) findViewById(R.id.EditTextFastMonitorAlias2);
    targetViews[1] = (TextView) findViewById(R.id.TextViewMonitorTarget2);
    countryCodeLayouts[1] = findViewById(R.id.LinearCountryCode2);
    countryCodeInputs[1] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode2);
    tv2telInputs[1] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel2);
    passwordInputs[1] = (EditText) findViewById(R.id.EditTextFastMonitorPassword2);
    tableViews[1] = findViewById(R.id.TableFastMonitor2);
    aliasInputs[2] = (EditText) findViewById(R.id.EditTextFastMonitorAlias3);
    targetViews[2] = (TextView) findViewById(R.id.TextViewMonitorTarget3);
    countryCodeLayouts[2] = findViewById(R.id.LinearCountryCode3);
    countryCodeInputs[2] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode3);
    tv2telInputs[2] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel3);
    passwordInputs[2] = (EditText) findViewById(R.id.EditTextFastMonitorPassword3);
    tableViews[2] = findViewById(R.id.TableFastMonitor3);
    aliasInputs[3] = (EditText) findViewById(R.id.EditTextFastMonitorAlias4);
    targetViews[3] = (TextView) findViewById(R.id.TextViewMonitorTarget4);
    countryCodeLayouts[3] = findViewById(R.id.LinearCountryCode4);
    countryCodeInputs[3] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode4);
    tv2telInputs[3] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel4);
    passwordInputs[3] = (EditText) findViewById(R.id.EditTextFastMonitorPassword4);
    tableViews[3] = findViewById(R.id.TableFastMonitor4);
    aliasInputs[4] = (EditText) findViewById(R.id.EditTextFastMonitorAlias5);
    targetViews[4] = (TextView) findViewById(R.id.TextViewMonitorTarget5);
    countryCodeLayouts[4] = findViewById(R.id.LinearCountryCode5);
    countryCodeInputs[4] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode5);
    tv2telInputs[4] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel5);
    passwordInputs[4] = (EditText) findViewById(R.id.EditTextFastMonitorPassword5);
    tableViews[4] = findViewById(R.id.TableFastMonitor5);
    aliasInputs[5] = (EditText) findViewById(R.id.EditTextFastMonitorAlias6);
    targetViews[5] = (TextView) findViewById(R.id.TextViewMonitorTarget6);
    countryCodeLayouts[5] = findViewById(R.id.LinearCountryCode6);
    countryCodeInputs[5] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode6);
    tv2telInputs[5] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel6);
    passwordInputs[5] = (EditText) findViewById(R.id.EditTextFastMonitorPassword6);
    tableViews[5] = findViewById(R.id.TableFastMonitor6);
    okButton = (Button) findViewById(R.id.ButtonOK);
    cancelButton = (Button) findViewById(R.id.ButtonCancel);
    scrollView = (ScrollViewEx) findViewById(R.id.ScrollViewFastMonitor);
    scrollUpButton = (ImageView) findViewById(R.id.ImageViewScrollUp);
    scrollDownButton = (ImageView) findViewById(R.id.ImageViewScrollDown);
  }

  @Override
  public void restoreState(Bundle savedState) {
    // A null Bundle leaves the rows untouched.
    if (savedState != null) {
      // Only a non-null saved array replaces the current flags.
      boolean[] savedFlags = savedState.getBooleanArray("MobileFlags");
      if (savedFlags != null) {
        mobileFlags = savedFlags;
      }
      // Keys match getInstanceState: row 0 reads MAlias1, Country1, MTv2tel1 and MPassword1, and
      // row 5 reads the keys ending in 6.
      for (int i = 0; i < 6; i++) {
        aliasInputs[i].setText(savedState.getString("MAlias" + (i + 1)));
        countryCodeInputs[i].setText(savedState.getString("Country" + (i + 1)));
        tv2telInputs[i].setText(savedState.getString("MTv2tel" + (i + 1)));
        passwordInputs[i].setText(savedState.getString("MPassword" + (i + 1)));
        // The flag drives both the label text and whether the country-code block is visible, the
        // same pairing initListeners applies when loading.
        if (mobileFlags[i]) {
          targetViews[i].setText(R.string.TextViewProfileMobile);
          countryCodeLayouts[i].setVisibility(View.VISIBLE);
        } else {
          targetViews[i].setText(R.string.TextViewMonitorTarget);
          countryCodeLayouts[i].setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public void initData() {
    okButton.setOnClickListener(buttonClickListener);
    cancelButton.setOnClickListener(buttonClickListener);
    scrollView.setOnScrollListener(scrollListener);
    scrollUpButton.setOnTouchListener(scrollUpTouchListener);
    scrollDownButton.setOnTouchListener(scrollDownTouchListener);
    for (int i = 0; i < 6; i++) {
      targetViews[i].setOnClickListener(targetClickListener);
    }
  }

  @Override
  public void initListeners() {
    // Allocates all-false flags only when no array exists yet, e.g. when none was restored from a
    // Bundle.
    if (mobileFlags == null) {
      mobileFlags = new boolean[6];
    }
    // Only the first call goes on to load. The flag array is still allocated before this check on
    // every call.
    if (firstLoad) {
      firstLoad = false;
    } else {
      return;
    }
    // Without a non-empty account number there is no file name to load, so the rows stay as they
    // are and no scroll task is posted.
    if (globalData.account == null || globalData.account.number == null
        || globalData.account.number.equals("")) {
      return;
    }
    // The file is named after the account number, e.g. number 12345 reads 12345.xml.
    Properties pcnProp = PropertiesStore.loadProperties(
        this, globalData.account.number + ".xml");
    for (int i = 0; i < 6; i++) {
      // Only row 0 has a default number when none is stored; rows 1 to 5 default to empty.
      String defaultTv2tel = i < 1 ? "5550000000" : "";
      if (i < 1) {
        String tv2tel = pcnProp.getProperty("MTv2tel" + (i + 1), defaultTv2tel);
        // A stored value of the form code|number marks a mobile entry. The -1 limit keeps trailing
        // empty parts, so "44|7000" gives ["44", "7000"] and "44|" still gives two parts.
        String[] nums = tv2tel.split("\\|", -1);
        aliasInputs[i].setText(pcnProp.getProperty("MAlias" + (i + 1),
            getString(R.string.TextViewMulticastAliasInnate)));
        // Exactly two parts switch the row to mobile mode. One part, or three or more, is shown
        // unchanged in the number field.
        if (nums.length == 2)  {
          mobileFlags[i] = true;
          targetViews[i].setText(R.string.TextViewProfileMobile);
          countryCodeInputs[i].setText(nums[0]);
          tv2telInputs[i].setText(nums[1]);
          countryCodeLayouts[i].setVisibility(View.VISIBLE);
        } else {
          tv2telInputs[i].setText(tv2tel);
        }
      } else {
        String tv2tel = pcnProp.getProperty("MTv2tel" + (i + 1), defaultTv2tel);
        String[] nums = tv2tel.split("\\|", -1);
        // Apart from the alias default, which is empty here and a string resource for row 0, this
        // branch matches the one above.
        aliasInputs[i].setText(pcnProp.getProperty("MAlias" + (i + 1), ""));
        if (nums.length == 2)  {
          mobileFlags[i] = true;
          targetViews[i].setText(R.string.TextViewProfileMobile);
          countryCodeInputs[i].setText(nums[0]);
          tv2telInputs[i].setText(nums[1]);
          countryCodeLayouts[i].setVisibility(View.VISIBLE);
        } else {
          tv2telInputs[i].setText(tv2tel);
        }
      }
      // Passwords are stored after PhoneUtils.encodeText in isDismissable and decoded here for
      // display.
      passwordInputs[i].setText(PhoneUtils.decodeText(pcnProp.getProperty("MPassword" + (i + 1), "")));

      // The country-code field cannot take focus or show a cursor, so it cannot be typed into
      // directly.
      countryCodeInputs[i].setCursorVisible(false);
      countryCodeInputs[i].setFocusable(false);
      countryCodeInputs[i].setFocusableInTouchMode(false);
    }
    // Refresh the scroll arrows once the rows are filled
    scrollHandler = new Handler();
    // Posting queues the task on this thread's looper, so it runs after the current setup returns
    // rather than inline.
    scrollHandler.post(autoScrollTask);
  }

  @Override
  public boolean isDismissable() {
    // Returning false keeps the screen open. With no account number, nothing is validated or
    // saved.
    if (globalData.account == null || globalData.account.number == null
        || globalData.account.number.equals("")) {
      return false;
    }
    // Every row must pass validation before anything is written. On failure, nothing is saved.
    int[] errorCodes = registerStatusReceiver();
    if (errorCodes == null) {
      // Starts from the stored properties and overwrites only each row's MAlias, MTv2tel and
      // MPassword keys.
      Properties pcnProp = PropertiesStore.loadProperties(
          this, globalData.account.number + ".xml");
      for (int i = 0; i < 6; i++) {
        String alias = aliasInputs[i].getText().toString();
        String countryCode = countryCodeInputs[i].getText().toString();
        String tv2tel = tv2telInputs[i].getText().toString();
        String password = passwordInputs[i].getText().toString();
        // The number is normalised exactly as in registerStatusReceiver, so the value that passed
        // validation is the one saved. Mobile rows combine their own country code; other rows get
        // country code 86 added only when the global country code is 86 and the number passes the
        // check for it.
        if (mobileFlags[i]) {
          tv2tel = PhoneUtils.buildCountryKey(countryCode, tv2tel);
        } else if ("86".equals(globalData.countryCode)
            && PhoneUtils.isValidPhoneNumber("86", tv2tel)) {
          tv2tel = PhoneUtils.buildCountryKey("86", tv2tel);
        }
        pcnProp.setProperty("MAlias" + (i + 1), alias);
        pcnProp.setProperty("MTv2tel" + (i + 1), tv2tel);
        // Alias and number are saved as entered or normalised, while the password is encoded;
        // initListeners decodes it.
        pcnProp.setProperty("MPassword" + (i + 1), PhoneUtils.encodeText(password));
      }
      PropertiesStore.saveProperties(this, pcnProp,
          globalData.account.number + ".xml");
      return true;
    }
    String errorTitle = null;
    // errorCodes[0] is the zero-based row, so rows 0 to 5 each pick their own title. Any other
    // value falls back to the generic error title.
    switch (errorCodes[0]) {
    case 0:
      errorTitle = getString(R.string.TextViewFastMulticast1);
      break;
    case 1:
      errorTitle = getString(R.string.TextViewFastMulticast2);
      break;
    case 2:
      errorTitle = getString(R.string.TextViewFastMulticast3);
      break;
    case 3:
      errorTitle = getString(R.string.TextViewFastMulticast4);
      break;
    case 4:
      errorTitle = getString(R.string.TextViewFastMulticast5);
      break;
    case 5:
      errorTitle = getString(R.string.TextViewFastMulticast6);
      break;
    default:
      errorTitle = getString(R.string.DialogTitleError);
      break;
    }
    String errorMsg = null;
    // errorCodes[1] is the code from Credentials.checkStatus. Codes 1, 2 and 3 have dedicated
    // messages; every other code shows the unknown-error text.
    switch (errorCodes[1]) {
    case 1:
      errorMsg = getString(R.string.DialogMessageNumEmpty);
      break;
    case 2:
      errorMsg = getString(R.string.DialogMessageMonitorPwdInvalid);
      break;
    case 3:
      errorMsg = getString(R.string.DialogMessageMonitorCameraInvalid);
      break;
    default:
      errorMsg = getString(R.string.DialogMessageUnknownError);
      break;
    }
    new AlertDialog.Builder(this)
        .setTitle(errorTitle).setMessage(errorMsg)
        .setNeutralButton(getString(R.string.DialogButtonClose), null)
        .show();
    // The dialog only informs. The screen stays open so the row can be corrected.
    return false;
  }

  @Override
  public void applyBackground() {
    super.applyBackground();
    // Only rows 0, 2 and 4 are tinted, which alternates row colours. Themes 0 and 2 share one
    // colour, theme 1 uses another and theme 3 clears it, while any other theme value leaves the
    // icons and rows unchanged.
    if (globalData.theme == 0) {
      scrollUpButton.setImageResource(R.drawable.ic_menu_up);
      scrollDownButton.setImageResource(R.drawable.ic_menu_down);
      tableViews[0].setBackgroundColor(0xffceebf6);
      tableViews[2].setBackgroundColor(0xffceebf6);
      tableViews[4].setBackgroundColor(0xffceebf6);
    } else if (globalData.theme == 1) {
      scrollUpButton.setImageResource(R.drawable.ic_menu_up_gray);
      scrollDownButton.setImageResource(R.drawable.ic_menu_down_gray);
      tableViews[0].setBackgroundColor(0xffb7bec6);
      tableViews[2].setBackgroundColor(0xffb7bec6);
      tableViews[4].setBackgroundColor(0xffb7bec6);
    } else if (globalData.theme == 2) {
      scrollUpButton.setImageResource(R.drawable.ic_menu_up_pink);
      scrollDownButton.setImageResource(R.drawable.ic_menu_down_pink);
      tableViews[0].setBackgroundColor(0xffceebf6);
      tableViews[2].setBackgroundColor(0xffceebf6);
      tableViews[4].setBackgroundColor(0xffceebf6);
    } else if (globalData.theme == 3) {
      scrollUpButton.setImageResource(R.drawable.ic_menu_up_pink);
      scrollDownButton.setImageResource(R.drawable.ic_menu_down_pink);
      tableViews[0].setBackgroundColor(Color.TRANSPARENT);
      tableViews[2].setBackgroundColor(Color.TRANSPARENT);
      tableViews[4].setBackgroundColor(Color.TRANSPARENT);
    }
  }

  @Override
  public Bundle getInstanceState() {
    // Uses the same keys restoreState reads, plus the flag array. The country code is kept
    // separate here rather than combined with the number.
    Bundle bundle = new Bundle();
    for (int i = 0; i < 6; i++) {
      bundle.putString("MAlias" + (i + 1), aliasInputs[i].getText().toString());
      bundle.putString("Country" + (i + 1), countryCodeInputs[i].getText().toString());
      bundle.putString("MTv2tel" + (i + 1), tv2telInputs[i].getText().toString());
      bundle.putString("MPassword" + (i + 1), passwordInputs[i].getText().toString());
    }
    bundle.putBooleanArray("MobileFlags", mobileFlags);
    return bundle;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setLayoutAndInit(bundle, R.layout.fastmulticast);
  }

  @Override
  public void onDestroy() {
    // scrollHandler exists only if initListeners got past its early returns. Removing the task
    // keeps it from running on this activity after destruction.
    if (scrollHandler != null) {
      scrollHandler.removeCallbacks(autoScrollTask);
    }
    super.onDestroy();
  }

  // Returns the row and the error code of the first invalid entry, or null when all are valid
  public int[] registerStatusReceiver() {
    // Rows are checked in order from 0 to 5 and the loop stops at the first failure. Codes 0 and
    // -1 both count as acceptable.
    for (int i = 0; i < 6; i++) {
      String countryCode = countryCodeInputs[i].getText().toString();
      String tv2tel = tv2telInputs[i].getText().toString();
      String password = passwordInputs[i].getText().toString();
      // Builds the number exactly as isDismissable will save it, so the checked value and the
      // stored value agree.
      if (mobileFlags[i]) {
        tv2tel = PhoneUtils.buildCountryKey(countryCode, tv2tel);
      } else if ("86".equals(globalData.countryCode)
          && PhoneUtils.isValidPhoneNumber("86", tv2tel)) {
        tv2tel = PhoneUtils.buildCountryKey("86", tv2tel);
      }
      // The third constructor argument is always 0 here.
      int errorCode =
          new Credentials(tv2tel, password, 0).checkStatus();
      if (errorCode != 0
          && errorCode != -1) {
        // E.g. a failure with code 2 on row 3 returns {3, 2}, which isDismissable turns into row
        // 3's title and the matching message.
        return new int[] {i, errorCode};
      }
    }
    return null;
  }
}
