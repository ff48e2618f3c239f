/*
 * Edits the incoming-call alert settings: ringer on or off, vibrate on or off, and the default
 * ringtone or a chosen file. initListeners loads the current values from globalData. isDismissable
 * writes them back to globalData and saves them in "TV2TEL.props" through PropertiesStore.
 * onActivityResult takes a chosen file path and saves it at once. Whether the radios and the
 * choose button are enabled depends on the ringer checkbox and the chosen-ringtone radio.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

/**
 * 设置接听设置
 *
 */
public class RingtoneSettingsActivity extends AbstractDismissActivity {

	/**
	 * 接听拨号提示音振铃选择框
	 */
	private CheckBox ringerCheck;
	/**
	 * 接听拨号提示音震动选择框
	 */
	private CheckBox vibratorCheck;

	/**
	 * 重新选择铃声按钮
	 */
	Button chooseButton;
	/**
	 * 默认铃声单选按钮
	 */
	RadioButton defaultRingRadio;
	/**
	 * 重新选择铃声单选按钮
	 */
	RadioButton chooseRingRadio;
	/**
	 * 铃声路径标签
	 */
	TextView ringPathLabel;

	/**
	 * 提交按钮
	 */
	private Button okButton;
	/**
	 * 返回按钮
	 */
	private Button backButton;

	/**
	 * 选择默认铃声触发器
	 */
	private CompoundButton.OnCheckedChangeListener defaultRingListener = new RingtoneDefaultCheckedListener(
			this);
	/**
	 * 提交触发器
	 */
	private View.OnClickListener okListener = new RingtoneSettingsSaveListener(
			this);
	/**
	 * 返回触发器
	 */
	private View.OnClickListener backListener = new RingtoneSettingsCloseListener(
			this);
	/**
	 * 接听拨号提示音选择框变动触发器
	 */
	private CompoundButton.OnCheckedChangeListener ringerListener = new RingtoneRingerCheckedListener(
			this);
	/**
	 * 选择铃声单选钮触发器
	 */
	private CompoundButton.OnCheckedChangeListener chooseRingListener = new RingtoneEnableListener(
			this);
	/**
	 * 接听拨号提示音震动选择框变动触发器
	 */
	private CompoundButton.OnCheckedChangeListener vibratorListener = new RingtoneVibratorCheckedListener(
			this);
	/**
	 * 重新选择铃声按钮单击触发器
	 */
	private View.OnClickListener chooseListener = new RingtoneChooseClickListener(
			this);

	@Override
	public void initLayout() {
		ringerCheck = (CheckBox) findViewById(R.id.CheckBoxRinger);
		vibratorCheck = (CheckBox) findViewById(R.id.CheckBoxVibrator);
		chooseButton = (Button) findViewById(R.id.ButtonChoose);
		defaultRingRadio = (RadioButton) findViewById(R.id.RadioButtonRingDefal);
		chooseRingRadio = (RadioButton) findViewById(R.id.RadioButtonRingChoose);
		ringPathLabel = (TextView) findViewById(R.id.TextViewRingtoneSetting);
		okButton = (Button) findViewById(R.id.ButtonOK);
		backButton = (Button) findViewById(R.id.ButtonBack);
	}

	@Override
	public void restoreState(Bundle savedState) {
		if (savedState != null) {
			// The ringer defaults to on and vibrate to off when the keys are missing. The ringtone
			// choice is not part of the saved state.
			ringerCheck.setChecked(savedState.getBoolean("Ringer", true));
			vibratorCheck.setChecked(savedState.getBoolean("Vibrator", false));
		}
	}

	@Override
	public void initData() {
		chooseButton.setOnClickListener(chooseListener);
		ringerCheck.setOnCheckedChangeListener(ringerListener);
		chooseRingRadio.setOnCheckedChangeListener(chooseRingListener);
		vibratorCheck.setOnCheckedChangeListener(vibratorListener);
		defaultRingRadio.setOnCheckedChangeListener(defaultRingListener);
		okButton.setOnClickListener(okListener);
		backButton.setOnClickListener(backListener);
	}

	@Override
	public void initListeners() {
		ringerCheck.setChecked(globalData.ringerEnabled);
		vibratorCheck.setChecked(globalData.vibrateEnabled);
		// A null or empty path means the default ringtone. The label is then given a single space
		// rather than being left empty.
		if (globalData.ringPath == null
				|| globalData.ringPath.length() == 0) {
			defaultRingRadio.setChecked(true);
			ringPathLabel.setText(" ");
		} else {
			chooseRingRadio.setChecked(true);
			ringPathLabel.setText(globalData.ringPath);
		}
		// Both radios are enabled only while the ringer is checked. The choose button also needs
		// the chosen-ringtone radio to be selected.
		defaultRingRadio.setEnabled(ringerCheck.isChecked());
		chooseRingRadio.setEnabled(ringerCheck.isChecked());
		chooseButton.setEnabled(chooseRingRadio.isChecked()
				&& ringerCheck.isChecked());
	}

	@Override
	public boolean isDismissable() {
		// globalData is updated first, so the in-memory values and the saved file end up the same.
		globalData.ringerEnabled = ringerCheck.isChecked();
		globalData.vibrateEnabled = vibratorCheck.isChecked();
		if (defaultRingRadio.isChecked()) {
			globalData.ringPath = "";
		} else {
			// The chosen path is taken from the label, which holds whatever initListeners or
			// onActivityResult last wrote there.
			globalData.ringPath = ringPathLabel.getText().toString();
		}
		// The existing file is loaded, modified and saved, so other keys survive and only these
		// three are overwritten. Booleans are stored as "true" or "false".
		Properties properties = PropertiesStore.loadZipProperties(this,
				"TV2TEL.props");
		properties.setProperty("Ringer", String.valueOf(globalData.ringerEnabled));
		properties.setProperty("RingPath", String.valueOf(globalData.ringPath));
		properties.setProperty("Vibrator", String.valueOf(globalData.vibrateEnabled));
		PropertiesStore.saveZipProperties(this, properties, "TV2TEL.props");
		// Returns true on every path.
		return true;
	}

	@Override
	public Bundle getInstanceState() {
		Bundle instanceState = new Bundle();
		instanceState.putBoolean("Ringer", ringerCheck.isChecked());
		instanceState.putBoolean("Vibrator", vibratorCheck.isChecked());
		return instanceState;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with request code 1 is handled; anything else leaves the settings
		// untouched.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			if (data != null) {
				String ringPath = PhoneUtils.getFilePath(this,
						data.getData());
				// A null path leaves the label, globalData and the file unchanged.
				if (ringPath != null) {
					ringPathLabel.setText(ringPath);
					globalData.ringPath = ringPath;
					// The path is saved right away, without waiting for isDismissable. The ringer
					// and vibrate keys are not written here.
					Properties properties = PropertiesStore.loadZipProperties(this,
							"TV2TEL.props");
					properties.setProperty("RingPath",
							String.valueOf(globalData.ringPath));
					PropertiesStore.saveZipProperties(this, properties,
							"TV2TEL.props");
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setLayoutAndInit(savedInstanceState, R.layout.ringtone_settings);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Acts only on the first key-down, not on auto-repeats. It finishes with a slide-out
		// transition and returns false in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (msg.getRepeatCount() == 0) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		}
		return false;
	}
}
