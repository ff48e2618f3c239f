/*
 * Edits the app's auto-start, notification and default-region settings and saves them when the
 * screen is dismissed. initListeners loads the current values from globalData into the widgets,
 * and initData wires the buttons, check boxes and code field to their listeners. getInstanceState
 * and restoreState carry widget values across recreation under matching keys. The user cannot type
 * in the region code field; it is filled from globalData, a saved bundle, or a country picker
 * result handled in onActivityResult. isDismissable writes the widget values to a properties file
 * and to globalData, then broadcasts the changes.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.PropertiesStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DefaultSettingsActivity extends AbstractDismissActivity
{
    
    private View regionLayout;
    
    private CheckBox autoStartBox;
    
    private CheckBox notificationBox;
    
    private Button clearButton, backButton, okButton;
    
    Button countryButton;
    
    private EditText countryCodeField;
    
    /**
     * This is true only while onActivityResult sets the button and the code field. Code reacting
     * to those text changes can use it to tell them apart from other updates.
     */
    boolean updatingCountry = false;
    
    private Map countryMap;
    
    private OnClickListener autoStartListener = new DefaultSettingsUpdateClickListener(this);
    
    private OnClickListener notificationListener = new DefaultSettingsApplyClickListener(this);
    
    private OnClickListener okListener = new DefaultSettingsResetClickListener(this);
    
    private OnClickListener backListener = new DefaultSettingsCloseClickListener(this);
    
    private OnClickListener countryListener = new DefaultSettingsPickCountryClickListener(this);
    
    private TextWatcher codeWatcher = new DefaultSettingsCountryCodeWatcher(this);
    
    private OnClickListener clearListener = new DefaultSettingsClearDefaultsClickListener(this);
    
    // Maps each country code to "Chinese name/English name".
    final Map registerStatusReceiver()
    {
        // The map is built on the first call, and later calls return the same instance. Iteration
        // stops at the shortest of the three arrays. If a code appears twice, HashMap.put keeps
        // the later pair; for example, names "A" and "B" map to "A/B".
        if (countryMap == null)
        {
            countryMap = new HashMap();
            String[] chineseName = this.getResources().getStringArray(R.array.Country_cn);
            String[] englishName = this.getResources().getStringArray(R.array.Country_en);
            String[] countryCode = this.getResources().getStringArray(R.array.CountryCode);
            for (int i = 0; i < chineseName.length && i < englishName.length
                    && i < countryCode.length; i++)
            {
                countryMap.put(countryCode[i], chineseName[i] + "/" + englishName[i]);
            }
        }
        return countryMap;
    }
    
    @Override
    public void initLayout()
    {
        autoStartBox = (CheckBox) findViewById(R.id.CheckBoxAutoStart);
        notificationBox = (CheckBox) findViewById(R.id.CheckBoxNotification);
        clearButton = (Button) findViewById(R.id.ButtonClearDefault);
        countryButton = (Button) findViewById(R.id.EditTextCountry);
        countryCodeField = (EditText) findViewById(R.id.TextViewCountryCode);
        okButton = (Button) findViewById(R.id.ButtonOK);
        backButton = (Button) findViewById(R.id.ButtonBack);
        regionLayout = findViewById(R.id.LinearRegion);
    }
    
    @Override
    public void restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // A missing boolean key falls back to checked.
            autoStartBox.setChecked(savedInstanceState.getBoolean("Auto", true));
            notificationBox.setChecked(savedInstanceState.getBoolean("Notification", true));
            countryButton.setText(savedInstanceState.getString("Country"));
            countryCodeField.setText(savedInstanceState.getString("CountryCode"));
        }
    }
    
    @Override
    public void initData()
    {
        clearButton.setOnClickListener(clearListener);
        countryButton.setOnClickListener(countryListener);
        countryCodeField.addTextChangedListener(codeWatcher);
        okButton.setOnClickListener(okListener);
        backButton.setOnClickListener(backListener);
        autoStartBox.setOnClickListener(autoStartListener);
        notificationBox.setOnClickListener(notificationListener);
    }
    
    @Override
    public void initListeners()
    {
        autoStartBox.setChecked(globalData.autoStart);
        notificationBox.setChecked(globalData.showNotification);
        countryCodeField.setText(globalData.countryCode);
        // The field is not focusable in either mode and shows no cursor, so the user cannot type a
        // code; it changes only through setText.
        countryCodeField.setFocusable(false);
        countryCodeField.setFocusableInTouchMode(false);
        countryCodeField.setCursorVisible(false);
    }
    
    @Override
    public boolean isDismissable()
    {
        // Because the code starts from the loaded properties, any keys not set below are written
        // back unchanged when the file is saved.
        Properties props = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
        
        props.setProperty("AutoStart", String.valueOf(autoStartBox.isChecked()));
        globalData.autoStart = autoStartBox.isChecked();
        
        props.setProperty("Notification", String.valueOf(notificationBox.isChecked()));
        globalData.showNotification = notificationBox.isChecked();
        
        props.setProperty("DefaultRegion", countryCodeField.getText().toString());
        // The region-update broadcast goes out only when the code actually changed. globalData is
        // assigned before the broadcast is sent.
        if (!globalData.countryCode.equals(countryCodeField.getText().toString()))
        {
            globalData.countryCode = countryCodeField.getText().toString();
            sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.region.update"));
        }
        PropertiesStore.saveZipProperties(this, props, "TV2TEL.props");
        
        // This broadcast is sent on every dismissal, whether or not any value changed.
        sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));
        
        return true;
    }
    
    @Override
    public Bundle getInstanceState()
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Auto", autoStartBox.isChecked());
        bundle.putBoolean("Notification", notificationBox.isChecked());
        bundle.putString("Country", countryButton.getText().toString());
        bundle.putString("CountryCode", countryCodeField.getText().toString());
        return bundle;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 2 with RESULT_OK and non-null data is handled. The picker result
        // carries the code under "Code" and the display text under "Text".
        if (requestCode == 2
                && resultCode == RESULT_OK && data != null)
        {
            // setText on the code field fires the text watcher attached in initData synchronously.
            // That is why the flag is set before both updates and cleared after them.
            updatingCountry = true;
            String countryCode = data.getStringExtra("Code");
            String text = data.getStringExtra("Text");
            countryButton.setText(text);
            countryCodeField.setText(countryCode);
            updatingCountry = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutAndInit(savedInstanceState, R.layout.defaultsettings);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            this.finish();
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return handled;
    }
}
