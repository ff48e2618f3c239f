/*
 * Keeps cameraId pointing at the hardware camera in use and uses it to answer orientation and
 * facing queries through Camera.getCameraInfo. openCamera prefers a front-facing camera and
 * records its index; open(0) sets cameraId back to 0 after the superclass open. The queries lock
 * on the camera object and return 0 when there is no camera or the lookup throws.
 */
package com.dorrorel.android.util;

import android.hardware.Camera;
import android.os.Build;

class CameraController extends ZoomableCamera {

    /**
     * Index passed to Camera.getCameraInfo. It has to match the opened camera, or the orientation
     * and facing results describe another camera.
     */
    int cameraId;

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public synchronized void open(int codecId) {
        super.open(codecId);
        if (codecId == 0) {
            cameraId = 0;
        }
    }

    // Opens the last front-facing camera, or the default camera if there is none.
    @Override
    synchronized Camera openCamera() {
        Camera frontCamera = null;
        try {
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int frontId = -1;
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontId = i;
                }
            }
            if (frontId >= 0) {
                frontCamera = Camera.open(frontId);
                cameraId = frontId;
            }
            if (frontCamera != null) {
                return frontCamera;
            } else {
                Camera camera = Camera.open();
                // Camera.open() with no index opens the first back-facing camera, which this code
                // records as index 0.
                cameraId = 0;
                return camera;
            }
        } catch (Exception e) {
            // A failure opening either camera lands here, and the method returns null because
            // frontCamera was never assigned. The default camera is not tried after a front camera
            // fails to open.
            logError(e);
        }
        return frontCamera;
    }

    @Override
    public int getOrientation() {
        int orientation = 0;
        if (camera != null) {
            try {
                synchronized (camera) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, cameraInfo);
                    int rotation = cameraInfo.orientation;
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        // On matching models an extra 90 or 180 degrees is added before the
                        // mirroring below.
                        if (Build.MODEL.startsWith("GT-I900")
                         || Build.MODEL.startsWith("GT-P100")
                         || Build.MODEL.startsWith("GT-P100")
                        ) {
                            rotation += 90;
                        } else if (Build.MODEL.equals("U1203")) {
                            rotation += 180;
                        }
                        // Front camera angles are mirrored. For example, 90 on an unlisted model
                        // gives (360 - 90) % 360 = 270, and 270 with the +90 adjustment gives (360
                        // - 360) % 360 = 0.
                        rotation = (360 - rotation) % 360;
                    }
                    orientation = rotation;
                }
            } catch (Exception e) {
                logError(e);
            }
        }
        return orientation;
    }

    /**
     * Returns CameraInfo.facing for cameraId. The default of 0, used when there is no camera or
     * the lookup fails, equals CAMERA_FACING_BACK.
     */
    @Override
    public int getCameraType() {
        int cameraType = 0;
        if (camera != null) {
            try {
                synchronized (camera) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, cameraInfo);
                    cameraType = cameraInfo.facing;
                }
            } catch (Exception e) {
                logError(e);
            }
        }
        return cameraType;
    }
}
