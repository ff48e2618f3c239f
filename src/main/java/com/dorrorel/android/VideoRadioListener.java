package com.dorrorel.android;

import android.util.Log;
import android.widget.RadioGroup;

import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

class VideoRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	final LocalVideoSettingsActivity activity;
	VideoRadioListener(LocalVideoSettingsActivity activity1){
		activity = activity1;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.i("LOCAL_VIDEO_SETTINGS", "videoListener");
		Properties preferences = PropertiesStore.loadZipProperties(activity, "TV2TEL.props");
		if(activity.hideVideoButton.isChecked())
		{

			preferences.setProperty("Video", "Hidden");
			activity.globalData.videoSupported = false;
		}
		else
		{

			preferences.setProperty("Video", "Visible");
			activity.globalData.videoSupported = true;
		}
		PropertiesStore.saveZipProperties(activity, preferences, "TV2TEL.props");
	}
}
