/*
 * Lets the user join a conference by number and password from a tab hosted by
 * ConferenceMainActivity. initLayout binds the views, initData attaches the click listeners, and
 * initListeners prefills the fields from the launching intent. initListeners also enables the
 * buttons only once the host tab activity supplies its numbers. A join is checked against the
 * shared globalData connection state, the trial flag and Credentials validation; if it passes, a
 * join request is broadcast to this app's package and the activity finishes. Field text survives
 * recreation through getInstanceState and restoreState, and a room-info receiver lives from
 * onCreate to onDestroy.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.Credentials;
import com.dorrorel.android.util.FastConferenceAdapter;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ConferenceJoinActivity extends BaseActivity
{
	EditText countryCodeInput;
	EditText numberInput;
	EditText passwordInput;
	private EditText loginIpInput;
	Button joinButton;
	Button fastConferButton;
	TextView numberLabel;
	View countryCodeLayout;
	
	/**
	 * Starts true so the intent extras are applied only on the first initListeners call; later
	 * calls keep whatever the user has typed since.
	 */
	private boolean initialized = true;
	
	/**
	 * Set when the "Number" extra carries a country part; it switches the label to the mobile text
	 * and shows the country-code row.
	 */
	boolean mobileMode;
	List entries;
	/**
	 * Taken from the parent ConferenceMainActivity; while it is null, both the join button and the
	 * fast-conference button stay disabled.
	 */
	String [] mainNumbers;
	FastConferenceAdapter liveSession;
	
	private View.OnClickListener numberClickListener = new CountryCodePickerListener2(this);
	
	View.OnClickListener fastConferClickListener = new FastConferenceClickListener(this);
	
	View.OnClickListener joinClickListener = new JoinConferenceClickListener(this);
	
	@Override
	public void initLayout()
	{
		countryCodeInput = (EditText)findViewById(R.id.EditTextCountryCode);
		numberInput = (EditText)findViewById(R.id.EditTextConNum);
		passwordInput = (EditText)findViewById(R.id.EditTextConPwd);
		loginIpInput = (EditText) findViewById(R.id.EditTextLoginIP);
		joinButton = (Button)findViewById(R.id.ButtonJoin);
		fastConferButton = (Button)findViewById(R.id.ButtonFastConfer);
		countryCodeLayout = findViewById(R.id.LinearCountryCode);
		numberLabel = (TextView)findViewById(R.id.TextViewConNum);
	}
	
	@Override
	public void restoreState(Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			String country = savedInstanceState.getString("Country");
			if (country != null)
				countryCodeInput.setText(country);
			String num = savedInstanceState.getString("Num");
			if (num != null)
				numberInput.setText(num);
			String pwd = savedInstanceState.getString("Pwd");
			if (pwd != null)
				passwordInput.setText(pwd);
			String loginIp = savedInstanceState.getString("LoginIP");
			if(loginIp != null)
				loginIpInput.setText(loginIp);
			// mobileMode is not stored in the bundle, so this branch only applies if mobileMode
			// was already set when restoreState runs.
			if (mobileMode)
			{
				numberLabel.setText(R.string.TextViewProfileMobile);
				countryCodeLayout.setVisibility(View.VISIBLE);
			}
		}		
	}

	public void joinConference(String num, String password, int antennaEmulation)
	{
		// Offline, logging in, login cancelled, reconnecting, or no real account each show a
		// "connecting" notice instead of attempting a join.
		if (globalData.connectionState == ConnectionState.OFFLINE
				|| globalData.connectionState == ConnectionState.LOGINNING
				|| globalData.connectionState == ConnectionState.LOGINCANCEL
				|| globalData.reconnecting
				|| globalData.account == AccountInfo.EMPTY
				|| globalData.account == null)
		{
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.DialogTitleInfo))
			.setMessage(getString(R.string.DialogMessageConnecting))
			.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
		}
		else
		{
			if(globalData.trialExpired == true)
			{
				new AlertDialog.Builder(this)
				.setTitle(getString(R.string.DialogTitleInfo))
				.setMessage(getString(R.string.DialogMessageTrialExpired))
				.setPositiveButton(getString(R.string.DialogButtonClose), null).show();
				
			}
			else
			{
				String message = null;
				Credentials cre = new Credentials(num, password, antennaEmulation);
				int checkResult = cre.checkStatus();
				// checkStatus returns 0 for valid input; 1 and -1 both map to the empty-number
				// message, 2 and 3 to the password and camera messages, and any other code to an
				// unknown error.
				if (checkResult != 0)
				{
					switch(checkResult)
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
						case -1:
							message = getString(R.string.DialogMessageNumEmpty);
							break;
						default:
							message = getString(R.string.DialogMessageUnknownError);
							break;
					}
					new AlertDialog.Builder(this)
					.setTitle(getString(R.string.DialogTitleError))
					.setMessage(message)
					.setNeutralButton(getString(R.string.DialogButtonClose), new JoinCancelListener(this))
					.show();
				}
				else if (globalData.account == null
						|| (!num.equals(globalData.account.number)
						&& (!num.equals(globalData.account.mobile))
						&& (!"86".equals(globalData.countryCode)
						|| !PhoneUtils.isValidPhoneNumber("86", num)
						|| !PhoneUtils.buildCountryKey("86", num).equals(globalData.account.mobile))))
				{
					// Reached when the number matches neither the account number nor the account
					// mobile. When the country code is "86" and the number is valid, its
					// buildCountryKey form must also differ from the mobile. Otherwise the user is
					// trying to monitor their own line, and the error below is shown.
					Intent intent = new Intent("com.dorrorel.android.phonecall.msg.conference.join");
					Bundle extras = new Bundle();
					extras.putString("Number", num);
					extras.putString("Pwd", password);
					extras.putInt("CameraInfo", antennaEmulation);
					intent.putExtras(extras);
					// setPackage limits delivery of the join broadcast to receivers inside this
					// app's own package.
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					Log.i("CONFERENCEJOIN", "click join conference!");
					// The activity closes right after sending; the join itself is left to whatever
					// handles the broadcast.
					finish();
				}
				else
				{
					new AlertDialog.Builder(this)
					.setTitle(getString(R.string.DialogTitleError))
					.setMessage(getString(R.string.DialogMessageMonitorSelf))
					.setNeutralButton(getString(R.string.DialogButtonClose), null)
					.show();
				}
				
			}
		}
	}
	
	@Override
	public void initData()
	{
		joinButton.setOnClickListener(joinClickListener);
		fastConferButton.setOnClickListener(fastConferClickListener);
		numberLabel.setOnClickListener(numberClickListener);
	}
	
	@Override
	public void initListeners()
	{
		if (initialized)
		{
			initialized = false;
			String num = getIntent().getStringExtra("Number");
			String pwd = getIntent().getStringExtra("Pwd");
			passwordInput.setText(pwd);
			if (num != null)
			{
				// a mobile number arrives as "country|number"
				String [] nums = num.split("\\|", -1);
				// The limit -1 keeps trailing empty parts, so "86|" still splits into two parts
				// and counts as mobile. A value with no bar, or with two bars, falls to the
				// plain-number branch.
				if (nums.length == 2)
				{
					mobileMode = true;
					countryCodeInput.setText(nums[0]);
					numberInput.setText(nums[1]);
				}
				else
				{
					mobileMode = false;
					numberInput.setText(num);
				}
			}
		}
		if (mobileMode)
		{
			numberLabel.setText(R.string.TextViewProfileMobile);
			countryCodeLayout.setVisibility(View.VISIBLE);
		}
		// The country-code field takes no keyboard focus or cursor, so it cannot be typed into
		// directly.
		countryCodeInput.setCursorVisible(false);
		countryCodeInput.setFocusable(false);
		countryCodeInput.setFocusableInTouchMode(false);
		// Fetched once from the hosting tab activity; if getNumbers returns null, the lookup is
		// retried on the next initListeners call.
		if (mainNumbers == null)
		{
			if (getParent() != null && getParent() instanceof ConferenceMainActivity)
				mainNumbers = ((ConferenceMainActivity)getParent()).getNumbers();
		}
		fastConferButton.setEnabled(mainNumbers != null);
		joinButton.setEnabled(mainNumbers != null);
	}
	
	/**
	 * Rebuilds entries from the account's "<number>.xml" properties as six Credentials for slots 1
	 * to 6. Clearing first keeps repeated calls from piling up entries, and with no account number
	 * the list is left empty.
	 */
	public void loadEntries()
	{
		if (entries == null)
			entries = new ArrayList();
		entries.clear();
		String profile;
		if (globalData.account != null && globalData.account.number != null && !globalData.account.number.equals(""))
			profile = globalData.account.number + ".xml";
		else return;
		Properties properties = PropertiesStore.loadProperties(this, profile);
		String alias;
		String num;
		String pwd;
		for (int i = 1; i <= 6; i++)
		{
			if (i == 1)
			{
				// Slot 1 falls back to a built-in alias and a fixed default number; slots 2 to 6
				// default to empty strings.
				alias = properties.getProperty("CAlias" + i, getString(R.string.TextViewConferAliasInnate));
				num = properties.getProperty("CTv2tel" + i, "2100000000");
			}
			else
			{
				alias = properties.getProperty("CAlias" + i, "");
				num = properties.getProperty("CTv2tel" + i, "");
			}
			pwd = properties.getProperty("CPassword" + i, "");
			// Passwords are stored encoded and are decoded with PhoneUtils.decodeText before being
			// placed in Credentials.
			pwd = PhoneUtils.decodeText(pwd);
			entries.add(new Credentials(alias, num, pwd, 1));
		}
	}

	@Override
	public Bundle getInstanceState()
	{
		Bundle bundle = new Bundle();
		bundle.putString("Country", countryCodeInput.getText().toString());
		bundle.putString("Num", numberInput.getText().toString());
		bundle.putString("Pwd", passwordInput.getText().toString());
		bundle.putString("LoginIP", loginIpInput.getText().toString());
		return bundle;
	}
	
	private RoomInfoReceiver3 roomInfoReceiver = null;
	public void registerStatusReceiver() {
		// The same instance must be kept in roomInfoReceiver so that unregisterReceiver in
		// onDestroy removes exactly this registration.
		roomInfoReceiver = new RoomInfoReceiver3(this);
		IntentFilter statusfilter = new IntentFilter();
		statusfilter.addAction("com.dorrorel.android.phonecall.msg.Office.roominfo");
		registerReceiver(roomInfoReceiver, statusfilter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.conference_join);
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(roomInfoReceiver);
	}
}
