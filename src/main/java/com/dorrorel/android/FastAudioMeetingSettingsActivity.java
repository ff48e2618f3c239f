/*
 * Edits six quick-conference slots, each with an alias, a number, a password and, for slots
 * flagged as mobile, a country code. Slots are stored per account in a properties file named after
 * the account number. initListeners fills the fields from that file once, restoreState refills
 * them from a saved Bundle, and isDismissable validates every slot through registerStatusReceiver
 * before writing them back. The boolean array mobileFlags is read by loading, validation, saving
 * and state saving to decide whether a slot's number is joined with its country code. Two arrow
 * images, a scroll listener and a runnable posted on a Handler drive scrolling of the list.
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

public class FastAudioMeetingSettingsActivity extends AbstractDismissActivity {
	
	private EditText[] aliasInputs;
	/**
	 * These fields are package-private, unlike the private ones, so classes in this package such
	 * as the listener objects built with this activity can reach them.
	 */
	TextView[] targetViews;
	View[] countryCodeLayouts;
	EditText[] countryCodeInputs;
	private EditText[] tv2telInputs;
	private EditText[] passwordInputs;
	boolean[] mobileFlags;
	Button okButton;
	private Button cancelButton;
	ScrollViewEx scrollView;
	ImageView scrollUpImage;
	ImageView scrollDownImage;
	
	private View[] tableViews;
	
	Handler scrollHandler;
	
	/**
	 * Guards the file load so it happens at most once per instance; later calls to initListeners
	 * then leave the user's edits alone.
	 */
	private boolean loadPending=true;
	
	/**
	 * Package-private so classes in this package, such as the listeners constructed with this
	 * activity, can reach them.
	 */
	boolean scrollUpHeld=false;
	boolean scrollDownHeld=false;
	
	private Runnable autoScrollTask=new AutoScrollRunnable(this);

    private View.OnClickListener targetClickListener=new MonitorCountryClickListener(this);
    
    private View.OnTouchListener scrollUpTouchListener=new FastAudioScrollUpTouchListener(this);
    private View.OnTouchListener scrollDownTouchListener=new FastAudioScrollDownTouchListener(this);
    
    private BoundsListener scrollListener=new FastAudioScrollListener(this);
    private View.OnClickListener buttonClickListener=new FastAudioFinishClickListener(this);
	
	@Override
    public void initLayout() {
    	// All seven arrays have six entries, and index i matches the resource ids and property
    	// keys numbered i+1; for example, index 0 goes with EditTextFastMonitorAlias1 and
    	// "AAlias1".
    	aliasInputs=new EditText[6];
    	targetViews=new TextView[6];
    	countryCodeLayouts=new View[6];
    	countryCodeInputs=new EditText[6];
    	tv2telInputs=new EditText[6];
    	passwordInputs=new EditText[6];
    	tableViews=new View[6];
		aliasInputs[0]=(EditText) findViewById(R.id.EditTextFastMonitorAlias1);
		targetViews[0]=(TextView) findViewById(R.id.TextViewMonitorTarget1);
		countryCodeLayouts[0]=findViewById(R.id.LinearCountryCode1);
		countryCodeInputs[0]=(EditText) findViewById(R.id.EditTextFastMonitorCountryCode1);
		tv2telInputs[0]=(EditText) findViewById(R.id.EditTextFastMonitorTv2tel1);
		passwordInputs[0]=(EditText) findViewById(R.id.EditTextFastMonitorPassword1);
		tableViews[0]=findViewById(R.id.TableFastMonitor1);
		aliasInputs[1]=(EditText) findViewById(R.id.EditTextFastMonitorAlias2);
		targetViews[1]=(TextView) findViewById(R.id.TextViewMonitorTarget2);
		countryCodeLayouts[1]=findViewById(R.id.LinearCountryCode2);
		countryCodeInputs[1]=(EditText) findViewById(R.id.EditTextFastMonitorCountryCode2);
		tv2telInputs[1]=(EditText) findViewById(R.id.EditTextFastMonitorTv2tel2);
		passwordInputs[1]=(EditText) findViewById(R.id.EditTextFastMonitorPassword2);
		tableViews[1]=findViewById(R.id.TableFastMonitor2);
		aliasInputs[2]=(EditText) findViewById(R.id.EditTextFastMonitorAlias3);
		targetViews[2]=(TextView) findViewById(R.id.TextViewMonitorTarget3);
		countryCodeLayouts[2]=findViewById(R.id.LinearCountryCode3);
		countryCodeInputs[2]=(EditText) findViewById(R.id.EditTextFastMonitorCountryCode3);
		tv2telInputs[2]=(EditText) findViewById(R.id.EditTextFastMonitorTv2tel3);
		passwordInputs[2]=(EditText) findViewById(R.id.EditTextFastMonitorPassword3);
		tableViews[2]=findViewById(R.id.TableFastMonitor3);
		aliasInputs[3]=(EditText) findViewById(R.id.EditTextFastMonitorAlias4);
		targetViews[3]=(TextView) findViewById(R.id.TextViewMonitorTarget4);
		countryCodeLayouts[3]=findViewById(R.id.LinearCountryCode4);
		countryCodeInputs[3]=(EditText) findViewById(R.id.EditTextFastMonitorCountryCode4);
		tv2telInputs[3]=(EditText) findViewById(R.id.EditTextFastMonitorTv2tel4);
		passwordInputs[3]=(EditText) findViewById(R.id.EditTextFastMonitorPassword4);
		tableViews[3]=findViewById(R.id.TableFastMonitor4);
		aliasInputs[4]=(EditText) findViewById(R.id.EditTextFastMonitorAlias5);
		targetViews[4]=(TextView) findViewById(R.id.TextViewMonitorTarget5);
		countryCodeLayouts[4]=findViewById(R.id.LinearCountryCode5);
		countryCodeInputs[4]=(EditText) findViewById(R.id.EditTextFastMonitorCountryCode5);
		tv2telInputs[4]=(EditText) findViewById(R.id.EditTextFastMonitorTv2tel5);
		passwordInputs[4]=(EditText) findViewById(R.id.EditTextFastMonitorPassword5);
		tableViews[4]=findViewById(R.id.TableFastMonitor5);
		aliasInputs[5]=(EditText) findViewById(R.id.EditTextFastMonitorAlias6);
		targetViews[5]=(TextView) findViewById(R.id.TextViewMonitorTarget6);
		countryCodeLayouts[5]=findViewById(R.id.LinearCountryCode6);
		countryCodeInputs[5]=(EditText) findViewById(R.id.EditTextFastMonitorCountryCode6);
		tv2telInputs[5]=(EditText) findViewById(R.id.EditTextFastMonitorTv2tel6);
		passwordInputs[5]=(EditText) findViewById(R.id.EditTextFastMonitorPassword6);
		tableViews[5]=findViewById(R.id.TableFastMonitor6);
		okButton=(Button) findViewById(R.id.ButtonOK);
		cancelButton=(Button) findViewById(R.id.ButtonCancel);
		scrollView=(ScrollViewEx) findViewById(R.id.ScrollViewFastMonitor);
		scrollUpImage=(ImageView) findViewById(R.id.ImageViewScrollUp);
		scrollDownImage=(ImageView) findViewById(R.id.ImageViewScrollDown);
	}
	
    @Override
    public void restoreState(Bundle savedInstanceState) {
    	if (savedInstanceState != null) {
	    	// The flags are replaced only when the bundle carries them, and the loop below reads
	    	// mobileFlags[i] to pick each slot's label and whether its country-code row shows.
	    	boolean[] savedFlags = savedInstanceState.getBooleanArray("MobileFlags");
	    	if (savedFlags != null) {
	    		mobileFlags = savedFlags;
	    	}
	    	for (int i=0; i<6; i++) {
	    		// Bundle keys are the property keys plus "Country", which exists only in the
	    		// bundle because the file stores the country code inside the number value.
	    		aliasInputs[i].setText(savedInstanceState.getString("AAlias" + (i+1)));
	    		countryCodeInputs[i].setText(savedInstanceState.getString("Country" + (i+1)));
	    		tv2telInputs[i].setText(savedInstanceState.getString("ATv2tel" + (i+1)));
	    		passwordInputs[i].setText(savedInstanceState.getString("APassword" + (i+1)));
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
    	scrollUpImage.setOnTouchListener(scrollUpTouchListener);
		scrollDownImage.setOnTouchListener(scrollDownTouchListener);
		for (int i=0; i<6; i++) {
			targetViews[i].setOnClickListener(targetClickListener);
		}
	}
	
	@Override
    public void initListeners() {
		// Without restored flags every slot starts as non-mobile.
		if (mobileFlags == null) {
			mobileFlags = new boolean[6];
		}
    	if (loadPending) {
			loadPending=false;
			// Loading needs a non-empty account number. Otherwise the fields keep what
			// restoreState gave them and no Handler is created, which is why onDestroy checks
			// scrollHandler for null.
			if (globalData.account != null && globalData.account.number != null && !globalData.account.number.equals("")) {
				Properties props=PropertiesStore.loadProperties(this, globalData.account.number + ".xml");
				for (int i=0; i<6; i++) {
					String tv2tel=props.getProperty("ATv2tel" + (i+1), "");
					// The -1 limit keeps trailing empty strings, so "86|" splits into "86" and ""
					// and still counts as mobile. "12345" gives one part and "a|b|c" gives three,
					// and both go to the else branch and are shown as stored.
					String[] parts=tv2tel.split("\\|", -1);	//include_empty = '-1'
					aliasInputs[i].setText(props.getProperty("AAlias" + (i+1), ""));
					if (parts.length == 2) {
						mobileFlags[i] = true;
						targetViews[i].setText(R.string.TextViewProfileMobile);
						countryCodeInputs[i].setText(parts[0]);
						tv2telInputs[i].setText(parts[1]);
						countryCodeLayouts[i].setVisibility(View.VISIBLE);
					}
					else {
						tv2telInputs[i].setText(tv2tel);
					}
					// Passwords are kept encoded with PhoneUtils.encodeText in isDismissable and
					// decoded here for display.
					passwordInputs[i].setText(PhoneUtils.decodeText(props.getProperty("APassword" + (i+1), "")));
					// Focus is removed from every country-code field, loaded or not, so these
					// fields accept no typing while their text comes from the file or the bundle.
					countryCodeInputs[i].setCursorVisible(false);
					countryCodeInputs[i].setFocusable(false);
					countryCodeInputs[i].setFocusableInTouchMode(false);
				}
				// The Handler is bound to the thread running initListeners. autoScrollTask is
				// posted once here and removed again in onDestroy.
				scrollHandler=new Handler();
				scrollHandler.post(autoScrollTask);
			}
		}
	}
	
	@Override
    public boolean isDismissable() {
		// Without an account number nothing is saved and false is returned, so the activity stays
		// open.
		if (globalData.account != null && globalData.account.number != null && !globalData.account.number.equals("")) {
			// Validation runs before anything is written, so one bad slot blocks saving all six.
			int[] rc=this.registerStatusReceiver();
			if (rc == null) {
				// Reloading the file before setting the keys keeps any other keys it holds.
				Properties props=PropertiesStore.loadProperties(this, globalData.account.number + ".xml");
				for (int i=0;i<6;i++){
					String alias=aliasInputs[i].getText().toString();
					String cc=countryCodeInputs[i].getText().toString();
					String tv2tel=tv2telInputs[i].getText().toString();
					String password=passwordInputs[i].getText().toString();
					// check mobile flag
					if (mobileFlags[i]) {
						// This builds the number the same way registerStatusReceiver did, so the
						// stored value is the one that passed validation. For example, a
						// non-mobile slot, with globalData.countryCode "86" and a number valid for
						// "86", is stored as buildCountryKey("86", number).
						tv2tel = PhoneUtils.buildCountryKey(cc, tv2tel);
					}
					else {
						if ("86".equals(globalData.countryCode) && PhoneUtils.isValidPhoneNumber("86", tv2tel)) {
							tv2tel = PhoneUtils.buildCountryKey("86", tv2tel);
						}
					}
					props.setProperty("AAlias" + (i+1), alias);
					props.setProperty("ATv2tel" + (i+1), tv2tel);
					props.setProperty("APassword" + (i+1), PhoneUtils.encodeText(password));
				}
				PropertiesStore.saveProperties(this, props, globalData.account.number + ".xml");
				return true;
			}
			else {
				String title = null;
				// rc[0] is the slot index 0–5 from registerStatusReceiver and picks that slot's
				// title; the default covers any other value.
				switch(rc[0]) {
				case 0:
					title=getString(R.string.TextViewFastConfer1);
					break;
				case 1:
					title=getString(R.string.TextViewFastConfer2);
					break;
				case 2:
					title=getString(R.string.TextViewFastConfer3);
					break;
				case 3:
					title=getString(R.string.TextViewFastConfer4);
					break;
				case 4:
					title=getString(R.string.TextViewFastConfer5);
					break;
				case 5:
					title=getString(R.string.TextViewFastConfer6);
					break;
				default:
					title=getString(R.string.DialogTitleError);
					break;
				}
				String message = null;
				// rc[1] is the Credentials status. 1, 2 and 3 have their own messages and every
				// other status shows the unknown-error text. For example, {2, 2} means slot three
				// failed with status 2.
				switch(rc[1]) {
				case 1:
					message=getString(R.string.DialogMessageNumEmpty);
					break;
				case 2:
					message=getString(R.string.DialogMessageMonitorPwdInvalid);
					break;
				case 3:
					message=getString(R.string.DialogMessageMonitorCameraInvalid);
					break;
				default:
					message=getString(R.string.DialogMessageUnknownError);
					break;
				}
				new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage(message)
					.setNeutralButton(getString(R.string.DialogButtonClose), null).show();
				// False keeps the activity open behind the dialog so the user can correct the
				// slot.
				return false;
			}
		}
		return false;
	}
    
    @Override
	public void applyBackground() {
		super.applyBackground();
		// Only themes 0 to 3 are handled; any other value keeps whatever super.applyBackground and
		// the layout set. Only tables 0, 2 and 4 get a colour, which alternates the rows.
		if (globalData.theme == 0) {
			scrollUpImage.setImageResource(R.drawable.ic_menu_up);
			scrollDownImage.setImageResource(R.drawable.ic_menu_down);
			tableViews[0].setBackgroundColor(0xFFCEEBF6);
			tableViews[2].setBackgroundColor(0xFFCEEBF6);
			tableViews[4].setBackgroundColor(0xFFCEEBF6);
		}
		else if (globalData.theme == 1) {
			scrollUpImage.setImageResource(R.drawable.ic_menu_up_gray);
			scrollDownImage.setImageResource(R.drawable.ic_menu_down_gray);
			tableViews[0].setBackgroundColor(0xFFB7BEC6);
			tableViews[2].setBackgroundColor(0xFFB7BEC6);
			tableViews[4].setBackgroundColor(0xFFB7BEC6);
		}
		else if (globalData.theme == 2) {
			scrollUpImage.setImageResource(R.drawable.ic_menu_up_pink);
			scrollDownImage.setImageResource(R.drawable.ic_menu_down_pink);
			tableViews[0].setBackgroundColor(0xFFCEEBF6);
			tableViews[2].setBackgroundColor(0xFFCEEBF6);
			tableViews[4].setBackgroundColor(0xFFCEEBF6);
		}
		else if (globalData.theme == 3) {
			scrollUpImage.setImageResource(R.drawable.ic_menu_up_gray);
			scrollDownImage.setImageResource(R.drawable.ic_menu_down_gray);
			tableViews[0].setBackgroundColor(Color.TRANSPARENT);
			tableViews[2].setBackgroundColor(Color.TRANSPARENT);
			tableViews[4].setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
    public Bundle getInstanceState() {
	    Bundle outState = new Bundle();
    	for (int i=0; i<6; i++) {
    		outState.putString("AAlias" + (i+1), aliasInputs[i].getText().toString());
    		outState.putString("Country" + (i+1), countryCodeInputs[i].getText().toString());
    		outState.putString("ATv2tel" + (i+1), tv2telInputs[i].getText().toString());
    		outState.putString("APassword" + (i+1), passwordInputs[i].getText().toString());
    	}
    	// Saved under the same key restoreState reads, so mobile slots keep their label and
    	// country-code row after recreation.
    	outState.putBooleanArray("MobileFlags", mobileFlags);
		return outState;
	}
    
    /** Returns {entry index, status} of the first invalid entry, or null if all entries are acceptable. */
    public int[] registerStatusReceiver() {
		String cc=null;
		String tv2tel=null;
		String password=null;
		Credentials tempC;
		int status;
		// Slots are checked in order and the first failure returns at once, so later slots are not
		// examined. Statuses 0 and -1 both count as acceptable.
		for (int i=0;i<6;i++){
			cc=countryCodeInputs[i].getText().toString();
			tv2tel=tv2telInputs[i].getText().toString();
			password=passwordInputs[i].getText().toString();
			if (mobileFlags[i]) {
				tv2tel = PhoneUtils.buildCountryKey(cc, tv2tel);
			}
			else {
				if ("86".equals(globalData.countryCode) && PhoneUtils.isValidPhoneNumber("86", tv2tel)) {
					tv2tel = PhoneUtils.buildCountryKey("86", tv2tel);
				}
			}
			tempC=new Credentials(tv2tel, password, 0);
			status=tempC.checkStatus();
			if (status != 0 && status != -1){
				return new int[]{i, status};
			}
		}
		return null;
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutAndInit(savedInstanceState, R.layout.fastconference);
    }
    
    @Override
   	public void onDestroy() {
   		// scrollHandler exists only if the file was loaded. Removing the callback stops a pending
   		// autoScrollTask from running after the activity is destroyed.
   		if (scrollHandler != null) {
   			scrollHandler.removeCallbacks(autoScrollTask);
   		}
   		super.onDestroy();
   	}
	
}
