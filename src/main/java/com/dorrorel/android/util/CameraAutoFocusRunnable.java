/*
 * Posted to the manager's handler by startAutoFocus, this runnable starts an auto-focus pass
 * unless the current focus mode is one of the continuous modes or extended depth of field. When it
 * starts a pass, it marks focus as in progress until CameraAutoFocusCallback clears the flag.
 */
package com.dorrorel.android.util;

class CameraAutoFocusRunnable implements Runnable {

	final CameraManager cameraManager;
	
	CameraAutoFocusRunnable(CameraManager manager) {
		
		cameraManager = manager;
	}

	@Override
	public void run() {

		try {

			if (cameraManager.camera != null) {
				synchronized (cameraManager.camera) {
					String focusMode = cameraManager.getFocusMode2();
					if ("continuous-video".equals(focusMode)
							|| "continuous-picture".equals(focusMode)
							|| "continuous".equals(focusMode)
							|| "edof".equals(focusMode)) {
					}
					else {
						cameraManager.autoFocusing = true;
						cameraManager.camera.autoFocus(cameraManager.autoFocusCallback);
					}
				}
			}
		} catch (Exception e) {
			cameraManager.logError(e);
		}
	}
}
