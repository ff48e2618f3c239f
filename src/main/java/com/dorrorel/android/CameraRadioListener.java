package com.dorrorel.android;

import android.util.Log;
import android.widget.RadioGroup;

import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

class CameraRadioListener implements RadioGroup.OnCheckedChangeListener {

	final LocalVideoSettingsActivity activity;
	CameraRadioListener(LocalVideoSettingsActivity activity1){
		activity = activity1;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.i("LOCAL_VIDEO_SETTINGS", "cameraListener");
		Properties preferences = PropertiesStore.loadZipProperties(activity, "TV2TEL.props");
		if(activity.frontCameraButton.isChecked())
		{

			preferences.setProperty("Camera", "Front");
			activity.globalData.cameraId = 1;
			Log.i("LOCAL_VIDEO_SETTINGS", "saved rdobtnFront:"+activity.globalData.cameraId);
		}
		else
		{

			preferences.setProperty("Camera", "Back");
			activity.globalData.cameraId = 0;
			Log.i("LOCAL_VIDEO_SETTINGS", "saved rdobtnBack:"+activity.globalData.cameraId);
		}
		PropertiesStore.saveZipProperties(activity, preferences, "TV2TEL.props");
	}
}
