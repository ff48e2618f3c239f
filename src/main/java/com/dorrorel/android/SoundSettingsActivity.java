/*
 * Lets the user choose whether audio plays on the voice-call stream or the music stream. The
 * current choice is shown from GlobalData.streamType when the screen is set up, kept across
 * recreation through a Bundle int under "Sound" (1 for voice call, 0 for music), and committed in
 * isDismissable, which writes it both to GlobalData.streamType and to the "Sound" property in
 * TV2TEL.props.
 */
package com.dorrorel.android;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;
import com.dorrorel.android.util.AudioHelper;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

public class SoundSettingsActivity extends AbstractDismissActivity {
	private RadioButton musicButton;
	private RadioButton voiceCallButton;
	private Button okButton;
	private Button backButton;
	
	private CompoundButton.OnCheckedChangeListener checkedListener = new SoundCheckedListener(this);	
	private View.OnClickListener okListener = new SoundOkListener(this);
	private View.OnClickListener backListener = new SoundBackListener(this);
	
	@Override
	public void initLayout() {		
		musicButton = (RadioButton) findViewById(R.id.RadioButtonMusic);
		voiceCallButton = (RadioButton) findViewById(R.id.RadioButtonVoiceCall);
		okButton = (Button) findViewById(R.id.ButtonOK);
		backButton = (Button) findViewById(R.id.ButtonBack);
	}
	
	@Override
	public void restoreState(Bundle bundle) {	
		// A null bundle leaves the buttons as initListeners checked them from GlobalData.
		if (bundle != null) {			
			if (bundle.getInt("Sound") == 1) {
				voiceCallButton.setChecked(true);
			} else {
				musicButton.setChecked(true);
			}
		}
	}
	
	@Override
	public void initData() {
		okButton.setOnClickListener(okListener);
		backButton.setOnClickListener(backListener);
		musicButton.setOnCheckedChangeListener(checkedListener);
		voiceCallButton.setOnCheckedChangeListener(checkedListener);
	}
	
	@Override
	public void initListeners() {	
		// Any stream type other than the voice-call stream is shown as music.
		if (GlobalData.streamType == AudioManager.STREAM_VOICE_CALL) {
			voiceCallButton.setChecked(true);
		} else {
			musicButton.setChecked(true);
		}
		// A button is disabled when AudioHelper reports its stream unavailable, but the checked
		// state above is set first and regardless, so a disabled button can still be the checked
		// one.
		voiceCallButton.setEnabled(AudioHelper.isPlayerAvailable2(AudioManager.STREAM_VOICE_CALL));
		musicButton.setEnabled(AudioHelper.isPlayerAvailable2(AudioManager.STREAM_MUSIC));
	}
	
	@Override
	public boolean isDismissable() {
		// The whole property file is loaded, changed and saved back so its other keys are kept;
		// the method then returns true, so the screen may close after every save.
		Properties properties = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		if (voiceCallButton.isChecked()) {
			properties.setProperty("Sound", "VoiceCall");
			GlobalData.streamType = AudioManager.STREAM_VOICE_CALL;
		} else {
			properties.setProperty("Sound", "Music");
			GlobalData.streamType = AudioManager.STREAM_MUSIC;
		}
		PropertiesStore.saveZipProperties(this, properties, "TV2TEL.props");
		
		return true;	
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		// Uses the same 1 and 0 encoding that restoreState reads back.
		if (voiceCallButton.isChecked()) {
			bundle.putInt("Sound", 1);
		} else {
			bundle.putInt("Sound", 0);
		}
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.sound_settings);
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
