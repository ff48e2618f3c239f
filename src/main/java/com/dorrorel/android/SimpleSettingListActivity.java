/*
 * Presents the settings menu as four ListViews, each backed by its own SettingAdapter and fed a
 * list of SettingItem entries built in registerStatusReceiver. Which entries appear depends on
 * globalData.appMode (value 1 adds extra entries), globalData.autoTraffic and globalData.rateUrl.
 * initListeners creates each adapter once and then rebinds it to freshly built item lists, and it
 * runs from onResume and refreshUI, so the menu follows the current global state each time the
 * screen comes back. A broadcast receiver registered in onCreate for five app actions is
 * unregistered again in onDestroy.
 */
package com.dorrorel.android;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.SettingAdapter;
import com.dorrorel.android.util.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class SimpleSettingListActivity extends BaseActivity {
	/**
	 * Each row holds a display name, a language code and a region code, with an empty region code
	 * where none is given.
	 */
	final static String[][] languages = {
		new String[]{"中文(简体)", "zh", "CN"}, new String[]{"中文(繁體)", "zh", "TW"}, 
		new String[]{"English", "en", "US"}, new String[]{"日本語", "ja", ""}, 
		new String[]{"한국어", "ko", ""}, new String[]{"Español", "es", ""}, 
		new String[]{"Française", "fr", ""}, new String[]{"Deutsch", "de", ""}, 
		new String[]{"Italiano", "it", ""}, new String[]{"Português", "pt", ""}};
	
	private static boolean firstLaunch = true;

	private ListView firstList;
	private ListView secondList;
	private ListView thirdList;
	private ListView fourthList;
	private Button backButton;
	
	private View.OnClickListener backClickListener = new BackButtonListener2(this);
	private AdapterView.OnItemClickListener firstItemClickListener = new FirstItemClickListener(this);
	private AdapterView.OnItemClickListener secondItemClickListener = new SecondItemClickListener(this);
	private AdapterView.OnItemClickListener thirdItemClickListener = new ThirdItemClickListener(this);
	private AdapterView.OnItemClickListener fourthItemClickListener = new FourthItemClickListener(this);

	@Override
	public void initLayout() {
		// These ids must exist in the simple_setting_list layout passed to setLayoutAndInit, or
		// the lookups yield null and the later listener and adapter calls fail.
		firstList = (ListView) findViewById(R.id.list1);
		secondList = (ListView) findViewById(R.id.list2);
		thirdList = (ListView) findViewById(R.id.list3);
		fourthList = (ListView) findViewById(R.id.list4);
		backButton = (Button) findViewById(R.id.btnback);
	}
	
	@Override
	public void restoreState(Bundle bundle) {		
		
	}
	
	@Override
	public void initData() {
		// Only click handlers are attached here; the adapters and their items are created in
		// initListeners, so the lists stay empty until that runs.
		firstList.setOnItemClickListener(firstItemClickListener);
		secondList.setOnItemClickListener(secondItemClickListener);
		thirdList.setOnItemClickListener(thirdItemClickListener);
		fourthList.setOnItemClickListener(fourthItemClickListener);
		backButton.setOnClickListener(backClickListener);
	}
	
	@Override
	public void refreshUI() {
		// getInstanceState returns null here, so restoreState gets null and does nothing; the real
		// work of a refresh is rebuilding the lists in initListeners.
		Bundle bundle = getInstanceState();		
		initListeners();
		restoreState(bundle);
	}
	
	@Override
	public void initListeners() {
		// The null checks create each adapter only once per activity instance; later calls keep
		// the same adapter on each ListView and only replace its items.
		if(firstAdapter == null){
			firstAdapter=new SettingAdapter(this);
			firstList.setAdapter(firstAdapter);
		}
		if (secondAdapter == null) {
			secondAdapter = new SettingAdapter(this);
			secondList.setAdapter(secondAdapter);
		}
		if (thirdAdapter == null) {
			thirdAdapter = new SettingAdapter(this);
			thirdList.setAdapter(thirdAdapter);
		}
		if (fourthAdapter == null) {
			fourthAdapter = new SettingAdapter(this);
			fourthList.setAdapter(fourthAdapter);
		}
		// The item lists must be rebuilt before setItems, otherwise the adapters would receive the
		// previous lists, or null on the first call.
		registerStatusReceiver();
		firstAdapter.setItems(firstItems);
		secondAdapter.setItems(secondItems);
		thirdAdapter.setItems(thirdItems);
		fourthAdapter.setItems(fourthItems);
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}
	
	List<SettingItem> firstItems;	SettingAdapter firstAdapter;
	/**
	 * dimensionItems holds the optional dimension entry apart from secondItems so it can be added
	 * to or left out of the second list depending on autoTraffic.
	 */
	List<SettingItem> secondItems;	private List dimensionItems;	SettingAdapter secondAdapter;
	List<SettingItem> thirdItems;	SettingAdapter thirdAdapter;
	List<SettingItem> fourthItems;	SettingAdapter fourthAdapter;
	// Builds the item lists shown in the four setting lists
	void registerStatusReceiver(){
		//Account Manage
		firstItems = new ArrayList();
		// With appMode 1 the first list holds two entries, MyAccount then QueryRecharge; with any
		// other mode it holds only QueryRecharge.
		if (globalData.appMode == 1/*show more*/){
			firstItems.add(new SettingItem(R.string.MyAccount, 	new MyAccountListener(this)));
		}
		firstItems.add(new SettingItem(R.string.ButtonQueryRecharge, new QueryRechargeListener(this)));
			
		secondItems = new ArrayList();
		if (globalData.appMode == 1/*show more*/){
			secondItems.add(new SettingItem(R.string.ButtonImportContact2, new ImportContactListener(this)));
		}
		if (globalData.appMode == 1/*show more*/){
			secondItems.add(new SettingItem(R.string.SelfCardInfo, new SelfCardInfoListener(this)));//my contact card
		}
		  
		secondItems.add(new SettingItem(R.string.TextViewPasswordSettings, new PasswordSettingsListener(this)));
		  
		secondItems.add(new SettingItem(R.string.TextViewDefaultSettings, new DefaultSettingsListener(this)));
            
		secondItems.add(new SettingItem(R.string.TextViewRingtoneSettings, new RingtoneSettingsListener(this)));
		secondItems.add(new SettingItem(R.string.TextViewSoundSettings, 	new SoundSettingsListener(this)));
		secondItems.add(new SettingItem(R.string.TextViewVideoSettings, 	new VideoSettingsListener(this)));
		dimensionItems = new ArrayList();
		if (globalData.appMode == 1/*show more*/){
			dimensionItems.add(new SettingItem(R.string.TextViewDimensionSettings, 	new DimensionSettingsListener(this)));
		}
		thirdItems = new ArrayList();
		thirdItems.add(new SettingItem(R.string.TextViewVersionSettings, 	new VersionSettingsListener(this), 3, true));
		thirdItems.add(new SettingItem(R.string.TextViewOrientationSettings, new OrientationSettingsListener(this)));
		
		if (globalData.appMode == 1/*show more*/){
		thirdItems.add(new SettingItem(R.string.DefaultRegion, 	new DefaultRegionListener(this), 4, true));
		}
		thirdItems.add(new SettingItem(R.string.TextViewCheckUpdate, 		new CheckUpdateListener(this)));
		thirdItems.add(new SettingItem(R.string.TextViewLanguage, 	new LanguageSettingsListener(this), 6, true));  
        
		
		fourthItems = new ArrayList();

		
	  
		  fourthItems.add(new SettingItem(R.string.TextViewMore, new MoreListener(this)));
		 
		
		
		if (globalData.appMode == 1/*show more*/){
			fourthItems.add(new SettingItem(R.string.TextViewHelp, 	new HelpListener(this), 6, true));
		}
		if (globalData.appMode == 1/*show more*/){
			fourthItems.add(new SettingItem(R.string.MenuAbout, new AboutListener(this), 6, true));
		}
		// The rate entry appears only when a rate address is set, and it is built from the
		// resolved string rather than from the resource id.
		if(globalData.rateUrl != null){
			fourthItems.add(new SettingItem(getString(R.string.TextViewRateMe), new RateMeListener(this)));
		}
		 // Logout is always the last entry of the fourth list.
		 fourthItems.add(new SettingItem(R.string.TextViewLogout, 	new LogoutListener2(this), 6, true));
		
		 
		// The dimension entry is only listed while automatic traffic is off
		if(globalData.autoTraffic)
		{
			if(dimensionItems!=null) secondItems.removeAll(dimensionItems);
		}
		else
		{
			// Removing before adding keeps at most one copy of the dimension entry, placed after
			// the video entry; for example with appMode 1 and autoTraffic off the second list ends
			// up with eight entries, while with appMode other than 1 dimensionItems is empty and
			// nothing changes.
			if(dimensionItems!=null) { secondItems.removeAll(dimensionItems); secondItems.addAll(dimensionItems);}
		}
 	}
	
	/**
	 * Created in registerUpdateReceiver and used again by onDestroy to unregister.
	 */
	UpdateReceiver updateReceiver = null;

	/**
	 * One receiver covers five actions (auto traffic, skin, free mode, contact update and contact
	 * import finish); it holds this activity so it can act on the screen.
	 */
	public void registerUpdateReceiver(){
		updateReceiver = new UpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.autoTraffic");
		filter.addAction("com.dorrorel.android.phonecall.msg.skin.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.freemode.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.update.contact");
		filter.addAction("com.dorrorel.android.phonecall.msg.contact.import.finish");
		registerReceiver(updateReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.simple_setting_list);
		registerUpdateReceiver();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration done in onCreate; the receiver must be released before the
		// activity goes away.
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen with a slide-out animation; held-key
		// repeats and all other keys are ignored and false is returned for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return false;
		} 

		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding on every resume lets the menu pick up changes to appMode, autoTraffic or
		// rateUrl made while another screen was in front.
		initListeners();
	}
}
