/*
 * Edits six conference entries, each made of an alias, a target number, an optional country code
 * and a password, and stores them per account in a properties file named after the account number.
 * initListeners loads that file into parallel arrays of views, turning "country|number" values
 * into mobile entries, and then posts autoScrollTask. restoreState and getInstanceState carry the
 * unsaved text and mobileFlags through a Bundle. isDismissable validates every entry through
 * registerStatusReceiver and shows an error dialog for the first failing one; if none fails, it
 * writes all six entries back to the file. applyBackground picks scroll arrows and row colors by
 * theme, and onDestroy cancels the posted task.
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
import com.dorrorel.android.util.BoundsListener;
import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;
import com.dorrorel.android.util.ScrollViewEx;

import java.util.Properties;

public class FastConferenceSettingsActivity extends AbstractDismissActivity
{
  /**
   * Six parallel arrays follow: index i holds the views for entry i+1, which matches key suffixes
   * such as "CAlias1".
   */
  private EditText[] aliases;
  TextView[] targets;
  View[] countryLayouts;
  EditText[] countryCodes;
  private EditText[] tv2telNumbers;
  private EditText[] passwords;
  /**
   * mobileFlags[i] is true when entry i is a mobile target: its country row is shown and its
   * number is stored together with a country code. The array stays null until initListeners or
   * restoreState supplies it.
   */
  boolean[] mobileFlags;
  Button okButton;
  private Button cancelButton;
  ScrollViewEx scrollView;
  ImageView scrollUpImage;
  ImageView scrollDownImage;
  private View[] tables;
  Handler handler;
  /**
   * Cleared on the first initListeners call, so the file is read at most once per activity
   * instance, even when no account is set.
   */
  private boolean needsLoad = true;
  boolean scrollUpHeld = false;
  boolean scrollDownHeld = false;
  /**
   * The listener and task objects are created with the activity, so they already exist when
   * initData attaches them.
   */
  private Runnable autoScrollTask = new FastConferenceAutoScrollRunnable(this);
  private View.OnClickListener targetClickListener = new FastConferenceCountryClickListener(this);

  private View.OnTouchListener scrollUpTouchListener = new FastConferenceScrollUpTouchListener(this);

  private View.OnTouchListener scrollDownTouchListener = new FastConferenceScrollDownTouchListener(this);
  private BoundsListener scrollListener = new FastConferenceScrollListener(this);
  private View.OnClickListener buttonClickListener = new FastConferenceFinishClickListener(this);

  @Override
  public void initLayout()
  {
    // Each array gets six slots, and every loop in the class touches all six indices, so each slot
    // must be filled from the layout.
    this.aliases = new EditText[6];
    this.targets = new TextView[6];
    this.countryLayouts = new View[6];
    this.countryCodes = new EditText[6];
    this.tv2telNumbers = new EditText[6];
    this.passwords = new EditText[6];
    this.tables = new View[6];

    this.aliases[0] = ((EditText)findViewById(R.id.EditTextFastMonitorAlias1));
    this.targets[0] = ((TextView)findViewById(R.id.TextViewMonitorTarget1));
    this.countryLayouts[0] = findViewById(R.id.LinearCountryCode1);
    this.countryCodes[0] = ((EditText)findViewById(R.id.EditTextFastMonitorCountryCode1));
    this.tv2telNumbers[0] = ((EditText)findViewById(R.id.EditTextFastMonitorTv2tel1));
    this.passwords[0] = ((EditText)findViewById(R.id.EditTextFastMonitorPassword1));
    this.tables[0] = findViewById(R.id.TableFastMonitor1);

    this.aliases[1] = ((EditText)findViewById(R.id.EditTextFastMonitorAlias2));
    this.targets[1] = ((TextView)findViewById(R.id.TextViewMonitorTarget2));
    this.countryLayouts[1] = findViewById(R.id.LinearCountryCode2);
    this.countryCodes[1] = ((EditText)findViewById(R.id.EditTextFastMonitorCountryCode2));
    this.tv2telNumbers[1] = ((EditText)findViewById(R.id.EditTextFastMonitorTv2tel2));
    this.passwords[1] = ((EditText)findViewById(R.id.EditTextFastMonitorPassword2));
    this.tables[1] = findViewById(R.id.TableFastMonitor2);

    this.aliases[2] = ((EditText)findViewById(R.id.EditTextFastMonitorAlias3));
    this.targets[2] = ((TextView)findViewById(R.id.TextViewMonitorTarget3));
    this.countryLayouts[2] = findViewById(R.id.LinearCountryCode3);
    this.countryCodes[2] = ((EditText)findViewById(R.id.EditTextFastMonitorCountryCode3));
    this.tv2telNumbers[2] = ((EditText)findViewById(R.id.EditTextFastMonitorTv2tel3));
    this.passwords[2] = ((EditText)findViewById(R.id.EditTextFastMonitorPassword3));
    this.tables[2] = findViewById(R.id.TableFastMonitor3);

    this.aliases[3] = ((EditText)findViewById(R.id.EditTextFastMonitorAlias4));
    this.targets[3] = ((TextView)findViewById(R.id.TextViewMonitorTarget4));
    this.countryLayouts[3] = findViewById(R.id.LinearCountryCode4);
    this.countryCodes[3] = ((EditText)findViewById(R.id.EditTextFastMonitorCountryCode4));
    this.tv2telNumbers[3] = ((EditText)findViewById(R.id.EditTextFastMonitorTv2tel4));
    this.passwords[3] = ((EditText)findViewById(R.id.EditTextFastMonitorPassword4));
    this.tables[3] = findViewById(R.id.TableFastMonitor4);

    this.aliases[4] = ((EditText)findViewById(R.id.EditTextFastMonitorAlias5));
    this.targets[4] = ((TextView)findViewById(R.id.TextViewMonitorTarget5));
    this.countryLayouts[4] = findViewById(R.id.LinearCountryCode5);
    this.countryCodes[4] = ((EditText)findViewById(R.id.EditTextFastMonitorCountryCode5));
    this.tv2telNumbers[4] = ((EditText)findViewById(R.id.EditTextFastMonitorTv2tel5));
    this.passwords[4] = ((EditText)findViewById(R.id.EditTextFastMonitorPassword5));
    this.tables[4] = findViewById(R.id.TableFastMonitor5);

    this.aliases[5] = ((EditText)findViewById(R.id.EditTextFastMonitorAlias6));
    this.targets[5] = ((TextView)findViewById(R.id.TextViewMonitorTarget6));
    this.countryLayouts[5] = findViewById(R.id.LinearCountryCode6);
    this.countryCodes[5] = ((EditText)findViewById(R.id.EditTextFastMonitorCountryCode6));
    this.tv2telNumbers[5] = ((EditText)findViewById(R.id.EditTextFastMonitorTv2tel6));
    this.passwords[5] = ((EditText)findViewById(R.id.EditTextFastMonitorPassword6));
    this.tables[5] = findViewById(R.id.TableFastMonitor6);

    this.okButton = ((Button)findViewById(R.id.ButtonOK));
    this.cancelButton = ((Button)findViewById(R.id.ButtonCancel));
    this.scrollView = ((ScrollViewEx)findViewById(R.id.ScrollViewFastMonitor));
    this.scrollUpImage = ((ImageView)findViewById(R.id.ImageViewScrollUp));
    this.scrollDownImage = ((ImageView)findViewById(R.id.ImageViewScrollDown));
  }

  @Override
  public void restoreState(Bundle bundle)
  {
    // With a null bundle the fields keep whatever was loaded.
    if (bundle == null)
      return;

    // A bundle without the flag array keeps the current mobileFlags, and the loop below indexes
    // that array, so it must already exist.
    boolean[] savedFlags = bundle.getBooleanArray("MobileFlags");
    if (savedFlags != null)
      this.mobileFlags = savedFlags;

    for (int i = 0; i < 6; i++)
    {
      this.aliases[i].setText(bundle.getString("CAlias" + (i + 1)));
      this.countryCodes[i].setText(bundle.getString("Country" + (i + 1)));
      this.tv2telNumbers[i].setText(bundle.getString("CTv2tel" + (i + 1)));
      this.passwords[i].setText(bundle.getString("CPassword" + (i + 1)));

      // The target label and the country row visibility are rebuilt from the flag, because the
      // Bundle holds only text, not view state.
      if (this.mobileFlags[i])
      {
        this.targets[i].setText(R.string.TextViewProfileMobile);
        this.countryLayouts[i].setVisibility(View.VISIBLE);
      }
      else
      {
        this.targets[i].setText(R.string.TextViewMonitorTarget);
        this.countryLayouts[i].setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void initData()
  {
    // OK and Cancel share one click listener.
    this.okButton.setOnClickListener(this.buttonClickListener);
    this.cancelButton.setOnClickListener(this.buttonClickListener);

    this.scrollView.setOnScrollListener(this.scrollListener);
    this.scrollUpImage.setOnTouchListener(this.scrollUpTouchListener);
    this.scrollDownImage.setOnTouchListener(this.scrollDownTouchListener);

    // Every target label gets the same click listener.
    for (int i = 0; i < 6; i++)
      this.targets[i].setOnClickListener(this.targetClickListener);
  }

  @Override
  public void initListeners()
  {
    // The array is created before the load check, so it exists even when no file is read.
    if (this.mobileFlags == null)
      this.mobileFlags = new boolean[6];

    if (!this.needsLoad)
      return;

    this.needsLoad = false;

    // Without an account number there is no file name, so the entries keep their layout text, the
    // task is not posted and handler stays null.
    if ((this.globalData.account == null) || (this.globalData.account.number == null) || (this.globalData.account.number.equals("")))
      return;

    String fileName = this.globalData.account.number + ".xml";
    Properties properties = PropertiesStore.loadProperties(this, fileName);
    for (int i = 0; i < 6; i++)
    {
      // A mobile target is stored as "countryCode|number"
      if (i < 1)
      {
        // Only entry 1 has non-empty defaults: an alias from the string resources and a preset
        // number.
        String number = properties.getProperty("CTv2tel" + (i + 1), "5550100000");
        // A limit of -1 keeps trailing empty parts, so "44|" splits into "44" and "" and still
        // counts as mobile. "44|7700" gives country "44" and number "7700". A value with no bar or
        // with two bars stays whole in the number field.
        String[] parts = number.split("\\|", -1);
        this.aliases[i].setText(properties.getProperty("CAlias" + (i + 1), getString(R.string.TextViewConferAliasInnate)));
        if (parts.length == 2)
        {
          this.mobileFlags[i] = true;
          this.targets[i].setText(R.string.TextViewProfileMobile);
          this.countryCodes[i].setText(parts[0]);
          this.tv2telNumbers[i].setText(parts[1]);
          this.countryLayouts[i].setVisibility(View.VISIBLE);
        }
        else
        {
          this.tv2telNumbers[i].setText(number);
        }
      }
      else
      {
        // Entries 2 to 6 default to empty strings, which split into one part and so stay
        // non-mobile.
        String number = properties.getProperty("CTv2tel" + (i + 1), "");
        String[] parts = number.split("\\|", -1);
        this.aliases[i].setText(properties.getProperty("CAlias" + (i + 1), ""));
        if (parts.length == 2)
        {
          this.mobileFlags[i] = true;
          this.targets[i].setText(R.string.TextViewProfileMobile);
          this.countryCodes[i].setText(parts[0]);
          this.tv2telNumbers[i].setText(parts[1]);
          this.countryLayouts[i].setVisibility(View.VISIBLE);
        }
        else
        {
          this.tv2telNumbers[i].setText(number);
        }
      }
      // Stored passwords are encoded, and decodeText reverses the encodeText used when saving.
      this.passwords[i].setText(PhoneUtils.decodeText(properties.getProperty("CPassword" + (i + 1), "")));
      // The country-code field cannot take focus or show a cursor, so it cannot be typed into. Its
      // text comes only from the file or from restored state.
      this.countryCodes[i].setCursorVisible(false);
      this.countryCodes[i].setFocusable(false);
      this.countryCodes[i].setFocusableInTouchMode(false);
    }

    // The handler exists only after a load, which is why onDestroy checks it for null.
    this.handler = new Handler();
    this.handler.post(this.autoScrollTask);
  }

  @Override
  public boolean isDismissable()
  {
    // With no account there is no file to save into, so the screen stays open.
    if ((this.globalData.account == null) || (this.globalData.account.number == null) || (this.globalData.account.number.equals("")))
      return false;

    // Validation runs before the file is touched, so one bad entry blocks saving all six.
    int[] status = registerStatusReceiver();
    if (status != null)
    {
      String title;
      // status[0] is the entry index from 0 to 5 and picks one title per entry, while status[1] is
      // the error code. For example, {2, 2} shows TextViewFastConfer3 with
      // DialogMessageMonitorPwdInvalid.
      switch (status[0])
      {
      case 0:
        title = getString(R.string.TextViewFastConfer1);
        break;
      case 1:
        title = getString(R.string.TextViewFastConfer2);
        break;
      case 2:
        title = getString(R.string.TextViewFastConfer3);
        break;
      case 3:
        title = getString(R.string.TextViewFastConfer4);
        break;
      case 4:
        title = getString(R.string.TextViewFastConfer5);
        break;
      case 5:
        title = getString(R.string.TextViewFastConfer6);
        break;
      default:
        title = getString(R.string.DialogTitleError);
        break;
      }
      String message;
      // Codes other than 1, 2 and 3 get the generic unknown-error message.
      switch (status[1])
      {
      case 1:
        message = getString(R.string.DialogMessageNumEmpty);
        break;
      case 2:
        message = getString(R.string.DialogMessageMonitorPwdInvalid);
        break;
      case 3:
        message = getString(R.string.DialogMessageMonitorCameraInvalid);
        break;
      default:
        message = getString(R.string.DialogMessageUnknownError);
        break;
      }
      new AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setNeutralButton(getString(R.string.DialogButtonClose), null)
        .show();
      // Returning false keeps the activity open behind the dialog.
      return false;
    }

    String fileName = this.globalData.account.number + ".xml";
    // The existing file is loaded first, so any keys other than the eighteen written below survive
    // the save.
    Properties properties = PropertiesStore.loadProperties(this, fileName);
    for (int i = 0; i < 6; i++)
    {
      String alias = this.aliases[i].getText().toString();
      String countryCode = this.countryCodes[i].getText().toString();
      String number = this.tv2telNumbers[i].getText().toString();
      String password = this.passwords[i].getText().toString();
      // This is the same number transformation as in registerStatusReceiver, so what is saved
      // matches what was checked. Mobile entries join the chosen code with the number. Other
      // entries get "86" only when the account country is "86" and the number is valid for it;
      // otherwise the raw number is stored.
      if (this.mobileFlags[i])
      {
        number = PhoneUtils.buildCountryKey(countryCode, number);
      }
      else if (("86".equals(this.globalData.countryCode)) && 
        (PhoneUtils.isValidPhoneNumber("86", number)))
      {
        number = PhoneUtils.buildCountryKey("86", number);
      }
      properties.setProperty("CAlias" + (i + 1), alias);
      properties.setProperty("CTv2tel" + (i + 1), number);
      // The country code is not stored on its own, only inside the combined number.
      properties.setProperty("CPassword" + (i + 1), PhoneUtils.encodeText(password));
    }
    PropertiesStore.saveProperties(this, properties, fileName);
    return true;
  }

  @Override
  public void applyBackground()
  {
    // The base background is applied first, and the theme-specific settings below then override
    // it.
    super.applyBackground();

    // Only tables 0, 2 and 4 are recolored, so the rows alternate. Themes 0 and 2 share a color
    // and theme 3 clears it. Any other theme value leaves the images and colors as the layout and
    // base class set them.
    if (this.globalData.theme == 0)
    {
      this.scrollUpImage.setImageResource(R.drawable.ic_menu_up);
      this.scrollDownImage.setImageResource(R.drawable.ic_menu_down);
      this.tables[0].setBackgroundColor(-3216394);
      this.tables[2].setBackgroundColor(-3216394);
      this.tables[4].setBackgroundColor(-3216394);
    }
    else if (this.globalData.theme == 1)
    {
      this.scrollUpImage.setImageResource(R.drawable.ic_menu_up_gray);
      this.scrollDownImage.setImageResource(R.drawable.ic_menu_down_gray);
      this.tables[0].setBackgroundColor(-4735290);
      this.tables[2].setBackgroundColor(-4735290);
      this.tables[4].setBackgroundColor(-4735290);
    }
    else if (this.globalData.theme == 2)
    {
      this.scrollUpImage.setImageResource(R.drawable.ic_menu_up_pink);
      this.scrollDownImage.setImageResource(R.drawable.ic_menu_down_pink);
      this.tables[0].setBackgroundColor(-3216394);
      this.tables[2].setBackgroundColor(-3216394);
      this.tables[4].setBackgroundColor(-3216394);
    }
    else if (this.globalData.theme == 3)
    {
      this.scrollUpImage.setImageResource(R.drawable.ic_menu_up_gray);
      this.scrollDownImage.setImageResource(R.drawable.ic_menu_down_gray);
      this.tables[0].setBackgroundColor(Color.TRANSPARENT);
      this.tables[2].setBackgroundColor(Color.TRANSPARENT);
      this.tables[4].setBackgroundColor(Color.TRANSPARENT);
    }
  }

  @Override
  public Bundle getInstanceState()
  {
    Bundle bundle = new Bundle();
    // These keys match restoreState. The country code is kept under "Country" here, although the
    // file holds it only inside the number.
    bundle.putBooleanArray("MobileFlags", this.mobileFlags);
    for (int i = 0; i < 6; i++)
    {
      bundle.putString("CAlias" + (i + 1), this.aliases[i].getText().toString());
      bundle.putString("Country" + (i + 1), this.countryCodes[i].getText().toString());
      bundle.putString("CTv2tel" + (i + 1), this.tv2telNumbers[i].getText().toString());
      bundle.putString("CPassword" + (i + 1), this.passwords[i].getText().toString());
    }
    return bundle;
  }

  // Returns {entry index, error code} for the first invalid entry, or null if all are valid
  public int[] registerStatusReceiver()
  {
    // Entries are checked in order and the first failure is returned, so a later error shows only
    // after the earlier ones are corrected.
    for (int i = 0; i < 6; i++)
    {
      String countryCode = this.countryCodes[i].getText().toString();
      String number = this.tv2telNumbers[i].getText().toString();
      String password = this.passwords[i].getText().toString();
      if (this.mobileFlags[i])
      {
        number = PhoneUtils.buildCountryKey(countryCode, number);
      }
      else if (("86".equals(this.globalData.countryCode)) && 
        (PhoneUtils.isValidPhoneNumber("86", number)))
      {
        number = PhoneUtils.buildCountryKey("86", number);
      }
      // checkStatus results 0 and -1 both count as valid, and any other value is reported as the
      // error code.
      int result = new Credentials(number, password, 0).checkStatus();
      if ((result != 0) && (result != -1))
        return new int[] { i, result };
    }
    return null;
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // The base class sets this layout and then runs the init and restore steps.
    setLayoutAndInit(bundle, R.layout.fastconference);
  }

  @Override
  public void onDestroy()
  {
    // Removing pending posts stops the scroll task from running after the activity is destroyed.
    if (this.handler != null)
      this.handler.removeCallbacks(this.autoScrollTask);
    super.onDestroy();
  }
}
