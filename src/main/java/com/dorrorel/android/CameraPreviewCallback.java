/*
 * Receives camera preview frames, hands each one to the activity for sending, and schedules the
 * activity's next preview task at a frame rate. captureRate holds frames per second. A value at or
 * below zero means no rate is set, so the activity's own previewRate decides the timing. The rate
 * comes either from setCaptureRate directly or from updateCaptureRate, which derives it from band,
 * size code and CPU. onPreviewFrame runs once per frame and returns the byte buffer to the camera
 * for reuse.
 */
package com.dorrorel.android;

import android.hardware.Camera;

import com.dorrorel.android.util.CpuInfo;
import com.dorrorel.android.util.Logger;

class CameraPreviewCallback implements Camera.PreviewCallback {

	final PhonecallActivity activity;
	float captureRate;
	
	CameraPreviewCallback(PhonecallActivity activity) {
		this.activity = activity;
		// -1 marks the rate as unset, so onPreviewFrame falls back to previewRate.
		captureRate = -1.0f;
	}
	
	void setCaptureRate(float rate) {
		captureRate = rate;
	}
	
	/**
	 * The band decides first: 55 and 30 give 3 frames per second and 20 gives 2. Any other band
	 * uses the size code and the CPU. For example, size 5 on a 2-core device gives 3, size 4 on a
	 * 4-core device gives 8, and size 3 or less on a high-performance 4-core device gives 15.
	 * Other CPUs get 5 or 6, split at a maximum frequency of 1000000.
	 */
	void updateCaptureRate(int band, int size) {
		Logger.debug("PHONECALL","commu setBand band = " + band+ ", size = " + size);
	    switch (band)
        {
        case 55:
        	captureRate = 3.0f;
            break;
        case 20:
            captureRate = 2.0f;
            break;
        case 30:
        	captureRate = 3.0f;
            break;

        default:
            if (size > 4)
            {
                if( CpuInfo.getCoreCount() < 4 ) {
                	captureRate = 3;
                } else {
                	captureRate = 5f;
                }
            }
            else if (size > 3)
            {
                if( CpuInfo.getCoreCount() < 4 ) {
                    captureRate = 4;
                } else {
                	captureRate = 8;
                }
            }
            else
            {
                if( CpuInfo.isHighPerformance() ) {
                    if(CpuInfo.getCoreCount() < 4) {
                        captureRate = 8;
                    } else {
                    	captureRate = 15;
                    }
                } else {
                    if(CpuInfo.getMaxFrequency() <= 1000000) {
                    	captureRate = 5;
                    } else {
                    	captureRate = 6;
                    }
                }
            }
        }
	    Logger.debug("PHONECALL","commu capture rate = "+captureRate);
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		Logger.debug("PHONECALL", "onPreviewFrame");
		// frameFlag is cleared as soon as any frame arrives, before the null check and the state
		// checks.
		activity.frameFlag = false;
		try {
			if (data == null) {
				Logger.debug("PHONECALL", "########  data is null ");
			} else {
				Logger.debug("PHONECALL", "capture");
				// Frames are sent and their buffers requeued only while the call is running, the
				// surface is visible and video is enabled; otherwise the buffer is not handed back
				// to the camera.
				if (activity.running && activity.surfaceVisible && activity.videoEnabled) {

					if(captureRate<=0f) {
						if (activity.previewRate<=0) {
							// just normal
							activity.mainHandler.post(activity.previewTask);
						} else {
							activity.mainHandler.postAtTime(activity.previewTask, activity.callStartTime + 1000 / activity.previewRate);
						}
					} else {
						// postAtTime compares against the uptime clock. For example, captureRate 5
						// schedules previewTask at callStartTime + 200 ms.
						activity.mainHandler.postAtTime(activity.previewTask, activity.callStartTime + (long)(1000.0f / captureRate));
					}
					activity.sendData(data, activity.previewWidth,
							activity.previewHeight, activity.previewFormat);
					// The same byte array goes back to the camera so that it can fill it with a
					// later frame.
					activity.camera.addCallbackBuffer(data);
				}
			}
		} catch (Exception e) {
			System.out.println("################   com.dorrorel.android exep   #######");
			Logger.info("System.out", e.toString());
		}
	}

}
