/*
 * Receives the camera's auto-focus result, recording whether focus succeeded and clearing the
 * manager's autoFocusing flag that CameraAutoFocusRunnable set before starting focus.
 */
package com.dorrorel.android.util;

import android.hardware.Camera;

class CameraAutoFocusCallback  implements android.hardware.Camera.AutoFocusCallback {

	final CameraManager cameraManager;
	
	CameraAutoFocusCallback(CameraManager manager) {
		cameraManager = manager;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		cameraManager.focusSucceeded = success;
		cameraManager.autoFocusing = false;
	}
}
