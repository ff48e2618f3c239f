package com.dorrorel.android;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

/**
 * 屏幕方向设置：自动、竖屏或横屏
 */
public class OrientationSettingsActivity extends AbstractDismissActivity {
	private RadioButton autoButton;
	private RadioButton portraitButton;
	private RadioButton landscapeButton;
	private Button okButton;
	private Button backButton;

	private View.OnClickListener okListener = new OrientationSettingsClickListener(this);

	@Override
	public void initLayout() {
		autoButton = (RadioButton) findViewById(R.id.RadioButtonAuto);
		portraitButton = (RadioButton) findViewById(R.id.RadioButtonPortrait);
		landscapeButton = (RadioButton) findViewById(R.id.RadioButtonLandscape);
		okButton = (Button) findViewById(R.id.ButtonOK);
		backButton = (Button) findViewById(R.id.ButtonBack);
	}

	@Override
	public void restoreState(Bundle bundle) {
		if (bundle != null) {
			check(bundle.getInt("Orientation"));
		}
	}

	@Override
	public void initData() {
		okButton.setOnClickListener(okListener);
		backButton.setOnClickListener(okListener);
	}

	@Override
	public void initListeners() {
		check(globalData.orientation);
	}

	private void check(int orientation) {
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			portraitButton.setChecked(true);
		} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			landscapeButton.setChecked(true);
		} else {
			autoButton.setChecked(true);
		}
	}

	private int checkedOrientation() {
		if (portraitButton.isChecked()) {
			return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		} else if (landscapeButton.isChecked()) {
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	}

	@Override
	public boolean isDismissable() {
		globalData.orientation = checkedOrientation();
		Properties props = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		props.setProperty("Orientation", String.valueOf(globalData.orientation));
		PropertiesStore.saveZipProperties(this, props, "TV2TEL.props");
		sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.orientation"));
		return true;
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putInt("Orientation", checkedOrientation());
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.orientation_settings);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		return false;
	}
}
