/*
 * Edits video traffic settings: a bandwidth level chosen in a spinner, a picture quality from four
 * radio buttons (0 smooth, 1 clear, 2 HD, 3 HDD) and an automatic-traffic checkbox. Initial values
 * come from globalData, or from a Bundle with keys "Network", "Dimension" and "Auto" when state is
 * restored. isDismissable commits the choice: it updates globalData, hands the quality and
 * bandwidth to the native layer through Jni, and writes TV2TEL.props. A receiver for the free-mode
 * lower-bandwidth action is registered, holding this activity, for as long as the activity lives.
 */
package com.dorrorel.android;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.NetworkSpinnerAdapter;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

public class TrafficSettingsActivity extends AbstractDismissActivity {
	/**
	 * Indexed by spinner position, so the spinner must offer at most six positions; for example
	 * position 3 binds 220.
	 */
	private final static int[] networkValues = {20, 55, 110, 220, 440, 880};
	
	Spinner networkSpinner;
	RadioButton smoothButton;
	RadioButton clearButton;
	RadioButton hdButton;
	RadioButton hddButton;
	CheckBox autoTrafficBox;
	private Button okButton;
	private Button backButton;
	
	int dimension;
		
	private CompoundButton.OnCheckedChangeListener dimensionCheckedListener = new DimensionCheckedListener(this);
	private CompoundButton.OnCheckedChangeListener autoTrafficCheckedListener = new TrafficModeCheckListener(this);	
	private View.OnClickListener okListener = new TrafficSettingsApplyClickListener(this);
	private View.OnClickListener backListener = new TrafficSettingsCloseClickListener(this);
	
	AdapterView.OnItemSelectedListener networkSelectedListener = new TrafficBandwidthSelectListener(this);
	private FreeModeBandwidthReceiver trafficReceiver = null;
	
	@Override
	public void initLayout() {
		networkSpinner = (Spinner) findViewById(R.id.SpinnerNetwork);
		smoothButton = (RadioButton) findViewById(R.id.RadioButtonDimensionSmooth);
		clearButton = (RadioButton) findViewById(R.id.RadioButtonDimensionClear);
		hdButton = (RadioButton) findViewById(R.id.RadioButtonDimensionHD);
		hddButton = (RadioButton) findViewById(R.id.RadioButtonDimensionHDD);
		autoTrafficBox = (CheckBox) findViewById(R.id.CheckBoxAutoTraffic);
		okButton = (Button) findViewById(R.id.ButtonOK);
		backButton = (Button) findViewById(R.id.ButtonBack);
	}
	
	@Override
	public void restoreState(Bundle bundle) {
		if (bundle != null) {
			// When automatic traffic is on, network and quality are not restored and only the
			// checkbox is set.
			if (!bundle.getBoolean("Auto")) {
                int type=bundle.getInt("Network");
                // With limitNetwork, any saved position of 2 or more is capped to 1; for example a
                // saved 4 becomes 1, which binds 55.
                if(type>=2&&globalData.limitNetwork)
					type=1;
				networkSpinner.setSelection(type);
				int dim = bundle.getInt("Dimension");
				if (dim == 1) {
					clearButton.setChecked(true);
				} else if (dim == 2) {
					hdButton.setChecked(true);
				} else if (dim == 3) {
					hddButton.setChecked(true);
				} else {
					smoothButton.setChecked(true);
				}
			}
			autoTrafficBox.setChecked(bundle.getBoolean("Auto"));
		}	
	}
	
	@Override
	public void initData() {
		networkSpinner.setOnItemSelectedListener(networkSelectedListener);
		autoTrafficBox.setOnCheckedChangeListener(autoTrafficCheckedListener);
		okButton.setOnClickListener(okListener);
		backButton.setOnClickListener(backListener);
		clearButton.setOnCheckedChangeListener(dimensionCheckedListener);
		hdButton.setOnCheckedChangeListener(dimensionCheckedListener);
		smoothButton.setOnCheckedChangeListener(dimensionCheckedListener);
		hddButton.setOnCheckedChangeListener(dimensionCheckedListener);
	}
	
	@Override
	public void initListeners() {
		// A new adapter is set on each call, which resets the spinner before the saved selection
		// is applied below.
		NetworkSpinnerAdapter adapter = new NetworkSpinnerAdapter(this);
		networkSpinner.setAdapter(adapter);
		
		if (!globalData.autoTraffic) {
			int type;
            // The stored network doubles as the spinner position, so globalData.account must be
            // set before this screen is shown.
            type=globalData.account.network;
            if(type>=2&&globalData.limitNetwork)
                type=1;
            networkSpinner.setSelection(type);
			if (globalData.dimension == 1) {
				clearButton.setChecked(true);
			} else if (globalData.dimension == 2) {
				hdButton.setChecked(true);
			} else if (globalData.dimension == 3) {
				hddButton.setChecked(true);
			} else {
				smoothButton.setChecked(true);
			}
		} 
		
		// The checkbox is set after the other controls, both here and in restoreState.
		autoTrafficBox.setChecked(globalData.autoTraffic);
	}
	
	@Override
	public boolean isDismissable() {
		boolean result;
		Properties properties = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		
		int dim = 0;
		// Auto traffic and quality are written to globalData and the properties whatever the later
		// bind result, while "Network" is only updated when SetBind succeeds.
		globalData.autoTraffic = autoTrafficBox.isChecked();
		properties.setProperty("AutoTraffic", String.valueOf(globalData.autoTraffic));
		
		if (clearButton.isChecked()) {
			// The properties keep the quality as a name, while globalData keeps it as the 0 to 3
			// number.
			properties.setProperty("Dimension", "Clear");
			globalData.dimension = 1;
			dim = 1;
		} else if (hdButton.isChecked()) {
			properties.setProperty("Dimension", "HD");
			globalData.dimension = 2;
			dim = 2;
		} else if (hddButton.isChecked()) {
			properties.setProperty("Dimension", "HDD");
			globalData.dimension = 3;
			dim = 3;
		} else {
			properties.setProperty("Dimension", "Smooth");
			globalData.dimension = 0;
			dim = 0;
		}
		
		
		{
			Jni jni=new Jni();
			jni.SetMode(dim);
			// Same cap as on restore: position 5 with limitNetwork becomes 1, so SetBind gets 55.
			int type=networkSpinner.getSelectedItemPosition();
			if(type>=2&&globalData.limitNetwork)
			{
			
				type=1;
			}
			Logger.info("TRAFFIC_SETTINGS", "setbind: " + type);
			// A false return from SetBind makes the method return false, and
			// globalData.account.network keeps its old value.
			if(jni.SetBind(networkValues[type]))
			{
				globalData.account.network = type;
				properties.setProperty("Network", String.valueOf(globalData.account.network));
				result=true;
			}else{
				result= false;
			}
		}
		// The file is saved on both outcomes, so the quality and auto-traffic choices persist even
		// when the bind fails.
		PropertiesStore.saveZipProperties(this, properties, "TV2TEL.props");
		
		return result;
	}
	
	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		// The spinner position is stored before any limitNetwork cap; restoreState applies the cap
		// again when it reads it back.
		bundle.putInt("Network", networkSpinner.getSelectedItemPosition());
		if (clearButton.isChecked()) {
			bundle.putInt("Dimension", 1);
		} else if (hdButton.isChecked()) {
			bundle.putInt("Dimension", 2);
		} else if (hddButton.isChecked()) {
			bundle.putInt("Dimension", 3);
		} else {
			bundle.putInt("Dimension", 0);
		}
		bundle.putBoolean("Auto", autoTrafficBox.isChecked());
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.traffic_settings);
		trafficReceiver = new FreeModeBandwidthReceiver();
		// The activity is handed over before registration so the receiver can reach the screen as
		// soon as a broadcast arrives.
		trafficReceiver.activity = this;
		registerReceiver(trafficReceiver, new IntentFilter("com.dorrorel.android.phonecall.msg.freemode.lower.bandwith"));
	}
	@Override
	public void onDestroy() {
		// Releases the receiver registered in onCreate.
		unregisterReceiver(trafficReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly, without going through isDismissable, and false is
		// returned for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return false;
		}

		return false;
	}
}
