/*
 * Handles a click on the self-video toggle by copying its checked state into the activity's
 * videoDisplayOn flag. It then swaps the camera view background, shows or hides the camera-switch
 * button, and hands the flag to SetDisplay. All state lives on the shared ConferenceActivity; the
 * listener keeps none of its own.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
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
		activity.mainHandler.post(activity.hideBarTask);
		activity.videoDisplayOn = activity.captureToggle.isChecked();
		if (activity.videoDisplayOn) {
			activity.cameraView.setBackgroundResource(R.drawable.videobackground);
		} else {
			activity.cameraView.setBackgroundResource(R.drawable.tel_rmt_vpda_bk);
		}
		// In landscape the switch button also needs previewRunning, and it is shown only when more
		// than one camera exists. When video is on but there are fewer cameras, its visibility is
		// left as it was.
		if (activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		{
			if (activity.videoDisplayOn && activity.previewRunning) {
				if (activity.cameraController.isAvailable() && activity.cameraController.getCameraCount() > 1){
					activity.cameraSwitchButton.setVisibility(View.VISIBLE);
				}
			} else {
				activity.cameraSwitchButton.setVisibility(View.GONE);
			}
		} else
		{
			if (activity.videoDisplayOn) {
				if (activity.cameraController.isAvailable() && activity.cameraController.getCameraCount() > 1){
					activity.cameraSwitchButton.setVisibility(View.VISIBLE);
				}
			} else {
				activity.cameraSwitchButton.setVisibility(View.GONE);
			}
			// 无帧率时立即执行,否则按帧间隔延迟执行
			if (activity.cameraFrameRate <= 0){
				activity.mainHandler.post(activity.frameTask);
			}else{
				// Delays frameTask by one frame period, for example 15 fps gives 1000 / 15 = 66 ms
				// by integer division; the <= 0 check above keeps this from dividing by zero.
				activity.mainHandler.postDelayed(activity.frameTask, 1000 / activity.cameraFrameRate);
			}
		}
		activity.SetDisplay(activity.videoDisplayOn);
	}
}
