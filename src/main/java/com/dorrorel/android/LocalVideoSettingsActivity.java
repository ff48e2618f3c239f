package com.dorrorel.android;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AbstractDismissActivity;

/**
 * 本地视频设置：前/后摄像头，显示/隐藏本地视频
 */
public class LocalVideoSettingsActivity extends AbstractDismissActivity {
	private RadioGroup cameraGroup;
	RadioButton frontCameraButton;
	private RadioButton backCameraButton;
	private RadioGroup videoGroup;
	private RadioButton showVideoButton;
	RadioButton hideVideoButton;
	private Button okButton;
	private Button backButton;

	private RadioGroup.OnCheckedChangeListener cameraListener = new CameraRadioListener(this);
	private RadioGroup.OnCheckedChangeListener videoListener = new VideoRadioListener(this);
	private View.OnClickListener okListener = new LocalVideoSettingsClickListener(this);
	private View.OnClickListener backListener = new LocalVideoBackListener(this);

	@Override
	public void initLayout() {
		cameraGroup = (RadioGroup) findViewById(R.id.RadioGroupCamera);
		frontCameraButton = (RadioButton) findViewById(R.id.RadioButtonFront);
		backCameraButton = (RadioButton) findViewById(R.id.RadioButtonBack);
		videoGroup = (RadioGroup) findViewById(R.id.RadioGroupVideo);
		showVideoButton = (RadioButton) findViewById(R.id.RadioButtonVisible);
		hideVideoButton = (RadioButton) findViewById(R.id.RadioButtonHidden);
		okButton = (Button) findViewById(R.id.ButtonOK);
		backButton = (Button) findViewById(R.id.ButtonBack);
	}

	@Override
	public void restoreState(Bundle bundle) {
		if (bundle != null) {
			(bundle.getInt("Camera") == 1 ? frontCameraButton : backCameraButton).setChecked(true);
			(bundle.getBoolean("Video") ? showVideoButton : hideVideoButton).setChecked(true);
		}
	}

	@Override
	public void initData() {
		cameraGroup.setOnCheckedChangeListener(cameraListener);
		videoGroup.setOnCheckedChangeListener(videoListener);
		okButton.setOnClickListener(okListener);
		backButton.setOnClickListener(backListener);
	}

	@Override
	public void initListeners() {
		(globalData.cameraId == 1 ? frontCameraButton : backCameraButton).setChecked(true);
		(globalData.videoSupported ? showVideoButton : hideVideoButton).setChecked(true);
	}

	@Override
	public boolean isDismissable() {
		cameraListener.onCheckedChanged(cameraGroup, cameraGroup.getCheckedRadioButtonId());
		videoListener.onCheckedChanged(videoGroup, videoGroup.getCheckedRadioButtonId());
		return true;
	}

	@Override
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putInt("Camera", frontCameraButton.isChecked() ? 1 : 0);
		bundle.putBoolean("Video", showVideoButton.isChecked());
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.local_video_settings);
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
