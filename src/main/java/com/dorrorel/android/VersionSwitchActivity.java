package com.dorrorel.android;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

/**
 * 程序版本切换：标准版(主菜单)或简易版
 */
public class VersionSwitchActivity extends BaseActivity {
	private RadioGroup versionGroup;
	private RadioButton standardRadio;
	private RadioButton simpleRadio;
	private Button applyButton;
	private Button closeButton;

	void applySelection() {
		globalData.appMode = simpleRadio.isChecked() ? 1 : 0;
		Properties props = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		props.setProperty("AppMode", String.valueOf(globalData.appMode));
		PropertiesStore.saveZipProperties(this, props, "TV2TEL.props");
	}

	@Override
	public void initLayout() {
		versionGroup = (RadioGroup) findViewById(R.id.RadioGroupVersion);
		standardRadio = (RadioButton) findViewById(R.id.RadioStandard);
		simpleRadio = (RadioButton) findViewById(R.id.RadioSimple);
		applyButton = (Button) findViewById(R.id.ButtonApply);
		closeButton = (Button) findViewById(R.id.ButtonClose);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		applyButton.setOnClickListener(new VersionSwitchApplyClickListener(this));
		closeButton.setOnClickListener(new VersionSwitchCloseClickListener(this));
	}

	@Override
	public void initListeners() {
		(globalData.appMode == 1 ? simpleRadio : standardRadio).setChecked(true);
		versionGroup.setOnCheckedChangeListener(new VersionSwitchRadioListener(this));
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.version_switch);
	}
}
