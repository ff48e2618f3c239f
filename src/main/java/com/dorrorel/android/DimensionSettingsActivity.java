/*
 * Lets the user choose between a phone and a tablet dimension with two radio buttons. On dismissal
 * the choice is written as "Phone" or "Tablet" under the "Dimension" key of the zipped properties
 * file "TV2TEL.props", and passed as mode 0 or 1 to a new Jni object. Across recreation the same
 * choice travels in a Bundle as the int 1 for tablet and 0 for phone.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

public class DimensionSettingsActivity extends AbstractDismissActivity {

	private RadioButton phoneRadio;
	private RadioButton tabletRadio;
	
	@Override
    public void initLayout() {
		phoneRadio = (RadioButton) findViewById(R.id.RadioButtonDimensionPhone);
		tabletRadio = (RadioButton) findViewById(R.id.RadioButtonDimensionTablet);
	}

	@Override
    public void restoreState(Bundle savedInstanceState) {
    	if (savedInstanceState != null) {
	    	// getInt returns 0 for a missing key, so a bundle without "Dimension" checks the phone
	    	// button. With a null bundle neither button is touched here and the layout's own
	    	// checked state stays.
	    	if (savedInstanceState.getInt("Dimension") == 1) {
	    		tabletRadio.setChecked(true);
	    	}
	    	else {
	    		phoneRadio.setChecked(true);
	    	}
    	}
	}
	
	@Override
    public void initData() {}
	
	@Override
    public void initListeners() {
		Properties props=PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		String dimension=props.getProperty("Dimension", "");
	}
	
	@Override
    public boolean isDismissable() {
		// The whole file is loaded so that keys other than "Dimension" survive the save. The
		// method then saves, calls SetMode, shows the toast and always returns true.
		Properties props=PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		int mode=0;
		if (tabletRadio.isChecked()) {
			props.setProperty("Dimension", "Tablet");
			// Tablet maps to 1, the same number getInstanceState stores, so both paths agree on
			// the encoding.
			mode=1;
		}
		else {
			props.setProperty("Dimension", "Phone");
			mode=0;
		}
		Logger.info("DIMENSION_SETTINGS", "mode=" + mode);
		PropertiesStore.saveZipProperties(this, props, "TV2TEL.props");
		Jni jni=new Jni();
		jni.SetMode(mode);
		Toast.makeText(this, getString(R.string.ToastModifyProfileSuccessfully), Toast.LENGTH_LONG).show();
		return true;
	}

	@Override
    public Bundle getInstanceState() {
	    Bundle outState = new Bundle();
		// Anything other than a checked tablet button, including neither button checked, is stored
		// as 0 and restores as phone.
		if (tabletRadio.isChecked()) {
			outState.putInt("Dimension", 1);
		}
		else {
			outState.putInt("Dimension", 0);
		}
		return outState;
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutAndInit(savedInstanceState, R.layout.dimension_settings);
    }
    
    @Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
