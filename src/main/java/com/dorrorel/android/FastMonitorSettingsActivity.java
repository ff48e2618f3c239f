/*
 * Edits six monitor entries, each with an alias, a target number, an optional country code, a
 * password and a camera choice, and keeps them in a properties file named after the current
 * account number. initLayout binds the widgets into six-slot parallel arrays. restoreState refills
 * them from a saved Bundle. initListeners reads the stored file once and starts the auto-scroll
 * task, and initData attaches the listeners. isDismissable checks every row through
 * registerStatusReceiver, then either writes the file back or shows a dialog naming the failing
 * row; mobileFlags is the shared per-row state deciding how numbers are shown and stored.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.BoundsListener;
import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;
import com.dorrorel.android.util.ScrollViewEx;

import java.util.Properties;

public class FastMonitorSettingsActivity extends AbstractDismissActivity {
	/**
	 * Ensures the stored file is read into the fields only on the first initListeners call; later
	 * calls only make sure mobileFlags exists.
	 */
	private boolean firstLoadPending = true;
	private EditText aliasInputs[];
	TextView targetLabels[];
	/**
	 * Per-row flag set when the stored number splits into exactly two parts on "|". It switches
	 * the label to the mobile text, shows the country-code row, and makes saving pass the country
	 * code and number to PhoneUtils.buildCountryKey.
	 */
	boolean mobileFlags[];
	View countryCodeLayouts[];
	EditText countryCodeInputs[];
	private EditText tv2telInputs[];
	private EditText passwordInputs[];
	private Spinner cameraSpinners[];
	private View tableLayouts[];
	Button okButton;
	private Button cancelButton;
	Handler scrollHandler;
	ScrollViewEx scrollView;
	ImageView scrollUpButton;
	ImageView scrollDownButton;
	boolean scrollUpHeld = false;
	boolean scrollDownHeld = false;
	/**
	 * The helper runnable and listeners receive this activity, so they can reach its
	 * package-visible fields such as mobileFlags, the scroll views and the held flags.
	 */
	private Runnable autoScrollTask = new FastMonitorAutoScrollRunnable(this);
	private View.OnClickListener targetClickListener = new FastMonitorCountryClickListener(this);

	private View.OnTouchListener scrollUpTouchListener = new FastMonitorScrollUpTouchListener(this);

	private View.OnTouchListener scrollDownTouchListener = new FastMonitorScrollDownTouchListener(this);

	private BoundsListener scrollListener = new FastMonitorScrollListener(this);

	private View.OnClickListener buttonClickListener = new FastMonitorFinishClickListener(this);

	@Override
	public void initLayout() {
		// All arrays are indexed 0 to 5, and row i uses resource IDs, Bundle keys and property
		// keys ending in i + 1.
		aliasInputs = new EditText[6];
		targetLabels = new TextView[6];
		countryCodeLayouts = new View[6];
		countryCodeInputs = new EditText[6];
		tv2telInputs = new EditText[6];
		passwordInputs = new EditText[6];
		cameraSpinners = new Spinner[6];
		tableLayouts = new View[6];
		aliasInputs[0] = (EditText) findViewById(R.id.EditTextFastMonitorAlias1);
		targetLabels[0] = (TextView) findViewById(R.id.TextViewMonitorTarget1);
		countryCodeLayouts[0] = findViewById(R.id.LinearCountryCode1);
		countryCodeInputs[0] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode1);
		tv2telInputs[0] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel1);
		passwordInputs[0] = (EditText) findViewById(R.id.EditTextFastMonitorPassword1);
		cameraSpinners[0] = (Spinner) findViewById(R.id.SpinnerFastMonitorCamera1);
		tableLayouts[0] = findViewById(R.id.TableFastMonitor1);
		aliasInputs[1] = (EditText) findViewById(R.id.EditTextFastMonitorAlias2);
		targetLabels[1] = (TextView) findViewById(R.id.TextViewMonitorTarget2);
		countryCodeLayouts[1] = findViewById(R.id.LinearCountryCode2);
		countryCodeInputs[1] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode2);
		tv2telInputs[1] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel2);
		passwordInputs[1] = (EditText) findViewById(R.id.EditTextFastMonitorPassword2);
		cameraSpinners[1] = (Spinner) findViewById(R.id.SpinnerFastMonitorCamera2);
		tableLayouts[1] = findViewById(R.id.TableFastMonitor2);
		aliasInputs[2] = (EditText) findViewById(R.id.EditTextFastMonitorAlias3);
		targetLabels[2] = (TextView) findViewById(R.id.TextViewMonitorTarget3);
		countryCodeLayouts[2] = findViewById(R.id.LinearCountryCode3);
		countryCodeInputs[2] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode3);
		tv2telInputs[2] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel3);
		passwordInputs[2] = (EditText) findViewById(R.id.EditTextFastMonitorPassword3);
		cameraSpinners[2] = (Spinner) findViewById(R.id.SpinnerFastMonitorCamera3);
		tableLayouts[2] = findViewById(R.id.TableFastMonitor3);
		aliasInputs[3] = (EditText) findViewById(R.id.EditTextFastMonitorAlias4);
		targetLabels[3] = (TextView) findViewById(R.id.TextViewMonitorTarget4);
		countryCodeLayouts[3] = findViewById(R.id.LinearCountryCode4);
		countryCodeInputs[3] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode4);
		tv2telInputs[3] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel4);
		passwordInputs[3] = (EditText) findViewById(R.id.EditTextFastMonitorPassword4);
		cameraSpinners[3] = (Spinner) findViewById(R.id.SpinnerFastMonitorCamera4);
		tableLayouts[3] = findViewById(R.id.TableFastMonitor4);
		aliasInputs[4] = (EditText) findViewById(R.id.EditTextFastMonitorAlias5);
		targetLabels[4] = (TextView) findViewById(R.id.TextViewMonitorTarget5);
		countryCodeLayouts[4] = findViewById(R.id.LinearCountryCode5);
		countryCodeInputs[4] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode5);
		tv2telInputs[4] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel5);
		passwordInputs[4] = (EditText) findViewById(R.id.EditTextFastMonitorPassword5);
		cameraSpinners[4] = (Spinner) findViewById(R.id.SpinnerFastMonitorCamera5);
		tableLayouts[4] = findViewById(R.id.TableFastMonitor5);
		aliasInputs[5] = (EditText) findViewById(R.id.EditTextFastMonitorAlias6);
		targetLabels[5] = (TextView) findViewById(R.id.TextViewMonitorTarget6);
		countryCodeLayouts[5] = findViewById(R.id.LinearCountryCode6);
		countryCodeInputs[5] = (EditText) findViewById(R.id.EditTextFastMonitorCountryCode6);
		tv2telInputs[5] = (EditText) findViewById(R.id.EditTextFastMonitorTv2tel6);
		passwordInputs[5] = (EditText) findViewById(R.id.EditTextFastMonitorPassword6);
		cameraSpinners[5] = (Spinner) findViewById(R.id.SpinnerFastMonitorCamera6);
		tableLayouts[5] = findViewById(R.id.TableFastMonitor6);
		okButton = (Button) findViewById(R.id.ButtonOK);
		cancelButton = (Button) findViewById(R.id.ButtonCancel);
		scrollView = (ScrollViewEx) findViewById(R.id.ScrollViewFastMonitor);
		scrollUpButton = (ImageView) findViewById(R.id.ImageViewScrollUp);
		scrollDownButton = (ImageView) findViewById(R.id.ImageViewScrollDown);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		// 旧值恢复
		if (savedInstanceState != null) {
			// Saved flags replace the current array only when the Bundle has them. Label text and
			// country-row visibility are not saved, so they are rebuilt from the flag below.
			boolean[] savedFlags = savedInstanceState.getBooleanArray("MobileFlags");
			if (savedFlags != null) {
				mobileFlags = savedFlags;
			}
			for (int i = 0; i < 6; i++) {
				aliasInputs[i].setText(savedInstanceState.getString("Alias" + (i + 1)));
				countryCodeInputs[i].setText(savedInstanceState.getString("Country" + (i + 1)));
				tv2telInputs[i].setText(savedInstanceState.getString("Tv2tel" + (i + 1)));
				passwordInputs[i].setText(savedInstanceState.getString("Password" + (i + 1)));
				cameraSpinners[i].setSelection(savedInstanceState.getInt("Camera" + (i + 1)), true);
				if (mobileFlags[i]) {
					targetLabels[i].setText(R.string.TextViewProfileMobile);
					countryCodeLayouts[i].setVisibility(View.VISIBLE);
				} else {
					targetLabels[i].setText(R.string.TextViewMonitorTarget);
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
			targetLabels[i].setOnClickListener(targetClickListener);
		}
	}

	@Override
	public void initListeners() {
		// Allocates the flags only when neither restoreState nor an earlier call has set them, so
		// restored flags are not overwritten.
		if (mobileFlags == null) {
			mobileFlags = new boolean[6];
		}
		if (firstLoadPending) {
			firstLoadPending = false;

			// 读取旧值
			if (globalData.account == null || globalData.account.number == null || globalData.account.number.equals("")) {
				return ;
			}
			// For account number "12345" this reads "12345.xml".
			Properties properties = PropertiesStore.loadProperties(this, globalData.account.number + ".xml");
			for (int i = 0; i < 6; i++) {
				// Only rows 0 and 1 have built-in default numbers and default aliases formatted
				// with 1 or 2; rows 2 to 5 default to empty text.
				if (i < 2) {
					if (i == 0) {
						String tv2tel = properties.getProperty("Tv2tel" + (i + 1), "2123000105");
						// The -1 limit keeps trailing empty parts. "86|" gives ["86", ""] and is
						// treated as a mobile row; "123" gives one part and is shown unchanged;
						// "a|b|c" gives three parts and is shown whole as a plain number.
						String[] arr = tv2tel.split("\\|", -1);
						aliasInputs[i].setText(properties.getProperty("Alias" + (i + 1), getString(R.string.TextViewMonitorAliasInnate, 1)));
						if (arr.length == 2) {
							mobileFlags[i] = true;
							targetLabels[i].setText(R.string.TextViewProfileMobile);
							countryCodeInputs[i].setText(arr[0]);
							tv2telInputs[i].setText(arr[1]);
							countryCodeLayouts[i].setVisibility(View.VISIBLE);
						}
						else {
							tv2telInputs[i].setText(tv2tel);
						}
					}
					else {
						String tv2tel = properties.getProperty("Tv2tel" + (i + 1), "2123000106");
						String[] arr = tv2tel.split("\\|", -1);
						aliasInputs[i].setText(properties.getProperty("Alias" + (i + 1), getString(R.string.TextViewMonitorAliasInnate, 2)));
						if (arr.length == 2) {
							mobileFlags[i] = true;
							targetLabels[i].setText(R.string.TextViewProfileMobile);
							countryCodeInputs[i].setText(arr[0]);
							tv2telInputs[i].setText(arr[1]);
							countryCodeLayouts[i].setVisibility(View.VISIBLE);
						}
						else {
							tv2telInputs[i].setText(tv2tel);
						}
					}
				}
				else {
					String tv2tel = properties.getProperty("Tv2tel" + (i + 1), "");
					String[] arr = tv2tel.split("\\|", -1);
					aliasInputs[i].setText(properties.getProperty("Alias" + (i + 1), ""));
					if (arr.length == 2) {
						mobileFlags[i] = true;
						targetLabels[i].setText(R.string.TextViewProfileMobile);
						countryCodeInputs[i].setText(arr[0]);
						tv2telInputs[i].setText(arr[1]);
						countryCodeLayouts[i].setVisibility(View.VISIBLE);
					}
					else {
						tv2telInputs[i].setText(tv2tel);
					}
				}
				// Passwords are stored through PhoneUtils.encodeText in isDismissable and decoded
				// here.
				passwordInputs[i].setText(PhoneUtils.decodeText(properties.getProperty("Password" + (i + 1), "")));
				// The stored camera index is passed with radix 10 and 0 as the fallback argument;
				// the spinner position is written back as plain text on save.
				cameraSpinners[i].setSelection(PhoneUtils.parseIntOrDefault(properties.getProperty("Camera" + (i + 1), "0"), 10, 0), true);
				// The country code field takes no focus and shows no cursor, so the keyboard
				// cannot type into it directly.
				countryCodeInputs[i].setCursorVisible(false);
				countryCodeInputs[i].setFocusable(false);
				countryCodeInputs[i].setFocusableInTouchMode(false);
			}

			// A Handler created without arguments runs on the current thread's looper; onDestroy
			// clears what is posted on it.
			scrollHandler = new Handler();
			scrollHandler.post(autoScrollTask);
		}
	}

	@Override
	public boolean isDismissable() {
		// Without an account nothing is validated or saved, and the screen stays open.
		if (globalData.account == null || globalData.account.number == null || globalData.account.number.equals("")) {
			return false;
		}
		// Validation runs first, so the file is written only when every row passes.
		int[] errInfo = registerStatusReceiver();
		if (errInfo == null) {
			// Reloading the file keeps any other keys it holds; only the four keys of each of the
			// six rows are overwritten.
			Properties properties = PropertiesStore.loadProperties(this, globalData.account.number + ".xml");
			for (int i = 0; i < 6; i++) {
				String alias = aliasInputs[i].getText().toString();
				String countryCode = countryCodeInputs[i].getText().toString();
				String tv2tel = tv2telInputs[i].getText().toString();
				String password = passwordInputs[i].getText().toString();
				int camera = cameraSpinners[i].getSelectedItemPosition();
				// Builds the number exactly as registerStatusReceiver did, so the saved value is
				// the one that was checked.
				if (mobileFlags[i]) {
					tv2tel = PhoneUtils.buildCountryKey(countryCode, tv2tel);
				}
				else if ("86".equals(globalData.countryCode) && PhoneUtils.isValidPhoneNumber("86", tv2tel)) {
					tv2tel = PhoneUtils.buildCountryKey("86", tv2tel);
				}
				properties.setProperty("Alias" + (i + 1), alias);
				properties.setProperty("Tv2tel" + (i + 1), tv2tel);
				properties.setProperty("Password" + (i + 1), PhoneUtils.encodeText(password));
				properties.setProperty("Camera" + (i + 1), String.valueOf(camera));
			}
			PropertiesStore.saveProperties(this, properties, globalData.account.number + ".xml");
			return true;
		}
		else {
			// 帐号设置错误
			String title;
			// errInfo[0] is the failing row 0 to 5 and picks that row's heading; errInfo[1] 1, 2
			// or 3 picks the empty-number, password or camera message. For example, {3, 2} gives
			// the fourth row's heading with the password message.
			switch (errInfo[0]) {
				case 0:
					title = getString(R.string.TextViewFastMonitor1);
					break;
				case 1:
					title = getString(R.string.TextViewFastMonitor2);
					break;
				case 2:
					title = getString(R.string.TextViewFastMonitor3);
					break;
				case 3:
					title = getString(R.string.TextViewFastMonitor4);
					break;
				case 4:
					title = getString(R.string.TextViewFastMonitor5);
					break;
				case 5:
					title = getString(R.string.TextViewFastMonitor6);
					break;
				default:
					title = getString(R.string.DialogTitleError);
					break;
			}
			String message;
			switch (errInfo[1]) {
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
			new AlertDialog.Builder(FastMonitorSettingsActivity.this)
				.setTitle(title)
				.setMessage(message)
				.setNeutralButton(getString(R.string.DialogButtonClose), null)
				.show();

			// Returning false keeps the screen open so the user can correct the row.
			return false;
		}
	}

	@Override
	public void applyBackground() {
		super.applyBackground();
		// Only rows 0, 2 and 4 get a background, giving alternating shading. A theme value outside
		// 0 to 3 leaves the icons and colors as the base class set them.
		if (globalData.theme == 0) {
			scrollUpButton.setImageResource(R.drawable.ic_menu_up);
			scrollDownButton.setImageResource(R.drawable.ic_menu_down);
			tableLayouts[0].setBackgroundColor(0xffceebf6);
			tableLayouts[2].setBackgroundColor(0xffceebf6);
			tableLayouts[4].setBackgroundColor(0xffceebf6);
		}
		else if (globalData.theme == 1) {
			scrollUpButton.setImageResource(R.drawable.ic_menu_up_gray);
			scrollDownButton.setImageResource(R.drawable.ic_menu_down_gray);
			tableLayouts[0].setBackgroundColor(0xffb7bec6);
			tableLayouts[2].setBackgroundColor(0xffb7bec6);
			tableLayouts[4].setBackgroundColor(0xffb7bec6);
		}
		else if (globalData.theme == 2) {
			scrollUpButton.setImageResource(R.drawable.ic_menu_up_pink);
			scrollDownButton.setImageResource(R.drawable.ic_menu_down_pink);
			tableLayouts[0].setBackgroundColor(0xffceebf6);
			tableLayouts[2].setBackgroundColor(0xffceebf6);
			tableLayouts[4].setBackgroundColor(0xffceebf6);
		}
		else if (globalData.theme == 3) {
			scrollUpButton.setImageResource(R.drawable.ic_menu_up_pink);
			scrollDownButton.setImageResource(R.drawable.ic_menu_down_pink);
			// Theme 3 clears the shading on those rows instead of coloring them.
			tableLayouts[0].setBackgroundColor(Color.TRANSPARENT);
			tableLayouts[2].setBackgroundColor(Color.TRANSPARENT);
			tableLayouts[4].setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public Bundle getInstanceState() {
		// The country code is kept apart from the number under the "Country" key, along with the
		// flags, so restoreState can rebuild each row without re-splitting.
		Bundle instanceState = new Bundle();
		for (int i = 0; i < 6; i++) {
			instanceState.putString("Alias" + (i + 1), aliasInputs[i].getText().toString());
			instanceState.putString("Country" + (i + 1), countryCodeInputs[i].getText().toString());
			instanceState.putString("Tv2tel" + (i + 1), tv2telInputs[i].getText().toString());
			instanceState.putString("Password" + (i + 1), passwordInputs[i].getText().toString());
			instanceState.putInt("Camera" + (i + 1), cameraSpinners[i].getSelectedItemPosition());
		}
		instanceState.putBooleanArray("MobileFlags", mobileFlags);
		return instanceState;
	}

	// Returns {row, error code} for the first row that fails validation, or null if all rows are valid.
	public int[] registerStatusReceiver() {
		// Each row is built into a number the same way the save does, then checked through
		// Credentials.
		for (int i = 0; i < 6; i++) {
			String countryCode = countryCodeInputs[i].getText().toString();
			String tv2tel = tv2telInputs[i].getText().toString();
			String password = passwordInputs[i].getText().toString();
			int camera = cameraSpinners[i].getSelectedItemPosition();
			if (mobileFlags[i]) {
				tv2tel = PhoneUtils.buildCountryKey(countryCode, tv2tel);
			}
			else if ("86".equals(globalData.countryCode) && PhoneUtils.isValidPhoneNumber("86", tv2tel)) {
				tv2tel = PhoneUtils.buildCountryKey("86", tv2tel);
			}
			Credentials credentials = new Credentials(tv2tel, password, camera);
			int res = credentials.checkStatus();
			// Results 0 and -1 both count as passing. Any other result stops at the first failing
			// row, so later rows are not checked.
			if (res != 0 && res != -1) {
				return new int[]{i, res};
			}
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hands the saved state and the layout to the base class, which drives the init and
		// restore methods above.
		setLayoutAndInit(savedInstanceState, R.layout.fastmonitor);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The handler exists only after a first load that found an account. Removing every
		// callback keeps a pending autoScrollTask from running after the activity is destroyed.
		if (scrollHandler != null) {
			scrollHandler.removeCallbacksAndMessages(null);
		}
	}
}
