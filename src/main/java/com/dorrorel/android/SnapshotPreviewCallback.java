/*
 * Handles each camera preview frame on the conference screen. While the activity is running, its
 * surface is ready and capture is enabled, it schedules frameTask on the main handler and, for the
 * chairman only, sends the frame out. It then returns the buffer to the camera.
 */
package com.dorrorel.android;

import android.hardware.Camera;

import com.dorrorel.android.util.CpuInfo;
import com.dorrorel.android.util.Logger;

class SnapshotPreviewCallback implements Camera.PreviewCallback {
    final ConferenceActivity activity;
    /**
     * Frames per second used for scheduling: 8 where CpuInfo reports high performance, otherwise
     * 6. A value of 0 or less defers to cameraFrameRate.
     */
    int frameRateLimit;
    int sendCounter;
    int skipCounter;

    SnapshotPreviewCallback(ConferenceActivity activity) {
        this.activity = activity;
        this.frameRateLimit = CpuInfo.isHighPerformance() ? 8 : 6;
        this.sendCounter = 0;
        this.skipCounter = 0;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Logger.debug("CONFERENCE", "capture " + activity.running + " " + activity.surfaceReady + " " + activity.captureEnabled);

        // The flag is cleared on every callback, before the null check, so even an empty frame
        // resets it.
        activity.hasPendingSurface = false;
        try {
            if (data == null) {
                Logger.debug("CONFERENCE", "data is null............... ");
                return;
            }
            if (activity.running && activity.surfaceReady && activity.captureEnabled) {
                Logger.debug("CONFERENCE", "send callback 1");
                if (this.frameRateLimit <= 0) {
                    if (activity.cameraFrameRate <= 0) {
                        activity.mainHandler.post(activity.frameTask);
                    } else {
                        // The task is posted for startTime plus one frame interval in integer
                        // milliseconds. At 8 fps that is 125 ms, at 6 fps 166 ms, and at a camera
                        // rate of 30, 33 ms.
                        activity.mainHandler.postAtTime(activity.frameTask, activity.startTime + 1000 / activity.cameraFrameRate);
                    }
                } else {
                    activity.mainHandler.postAtTime(activity.frameTask, activity.startTime + 1000 / this.frameRateLimit);
                }
                if (activity.isChairman) {
                    Logger.debug("CONFERENCE", "sendData..............");
                    activity.sendData(data, activity.previewWidth, activity.previewHeight, activity.cameraPixelFormat);
                }
            }
            // The buffer is handed back whether or not it was sent, so the camera can reuse it for
            // later frames. A null frame returns earlier, and an exception skips this step.
            activity.cameraController.addCallbackBuffer(data);
        } catch (Exception e1) {
            Logger.error("System.out", "################   com.dorrorel.android exep   #######");
            Logger.error("System.out", e1.toString());
        }
    }
}
