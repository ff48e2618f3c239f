package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

/**
 * 自己视频开关或暂停
 * 
 */
class ConferenceCaptureToggleListener implements View.OnClickListener {
	
	final ConferenceActivity activity;
	
	ConferenceCaptureToggleListener(ConferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.post(activity.userActionRunnable);
		activity.videoDisplayOn = activity.videoToggle.isChecked();
		if (activity.videoDisplayOn) {
			activity.remoteVideoFrame.setBackgroundResource(R.drawable.videobackground);
		} else {
			activity.remoteVideoFrame.setBackgroundResource(R.drawable.tel_rmt_vpda_bk);
		}
		if (activity.videoMode == 0)
		{
			if (activity.videoDisplayOn && activity.videoReady) {
				if (activity.cameraManager.isAvailable() && activity.cameraManager.getCameraCount() > 1){
					activity.switchCameraButton.setVisibility(View.VISIBLE);
				}
			} else {
				activity.switchCameraButton.setVisibility(View.GONE);
			}
		} else
		{
			if (activity.videoDisplayOn) {
				if (activity.cameraManager.isAvailable() && activity.cameraManager.getCameraCount() > 1){
					activity.switchCameraButton.setVisibility(View.VISIBLE);
				}
			} else {
				activity.switchCameraButton.setVisibility(View.GONE);
			}
			// 无帧率时立即执行,否则按帧间隔延迟执行
			if (activity.frameRate <= 0){
				activity.handler.post(activity.captureRunnable);
			}else{
				activity.handler.postDelayed(activity.captureRunnable, 1000 / activity.frameRate);
			}
		}
		activity.SetDisplay(activity.videoDisplayOn);
	}
}
