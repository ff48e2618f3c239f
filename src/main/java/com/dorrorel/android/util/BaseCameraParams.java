/*
 * Each method works on the inherited camera field in the same way. It does nothing when camera is
 * null. Otherwise it locks on the camera object, reads a fresh Camera.Parameters, checks it
 * against the device's supported lists and writes it back with setParameters. Any Exception,
 * including one from a rejected setParameters call, goes to logError and is not rethrown.
 * Subclasses lock on the same object, so their own get/set cycles cannot interleave with these.
 */
package com.dorrorel.android.util;

import android.hardware.Camera;
import android.os.Build;

import java.util.Iterator;
import java.util.List;

// Applies preview size, focus mode and preview format through Camera.Parameters.
class BaseCameraParams extends LegacyCameraManager {
    BaseCameraParams() {
        super();
    }

    // Both arguments are ignored.
    BaseCameraParams(BaseCameraParams ignored, BaseCameraParams ignoredToo) {
        this();
    }

    @Override
    public void setPreviewSize(int width, int height) {
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                    Logger.debug("CameraManager", "preview size support:" + sizes);
                    boolean done = false;
                    if (sizes != null) {
                        // first supported size at least as large and with the same aspect ratio
                        for (Camera.Size size : sizes) {
                            // The long casts keep the cross products from overflowing int.
                            // Example: a request for 640x480 matches 1280x960 because 1280*480 and
                            // 640*960 are both 614400, but 800x480 does not match (384000 vs
                            // 307200).
                            if ((size.width >= width) && (size.height >= height) && ((long)size.width * height == (long)width * size.height)) {
                                parameters.setPreviewSize(size.width, size.height);
                                done = true;
                                break;
                            }
                        }
                    }
                    // With no match, or with a null supported list, the requested size is set
                    // unchanged even if the camera does not list it. A rejection then shows up as
                    // an exception from setParameters and is logged.
                    if (!done) {
                        parameters.setPreviewSize(width, height);
                    }
                    camera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    // Uses the first of the given focus modes that the camera supports.
    @Override
    public void setFocusMode(String... focusModes) {
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    List<String> modes = parameters.getSupportedFocusModes();
                    // focusModes is read in order of preference. If none of them is supported, or
                    // either list is null, the focus mode is left as it was and the unchanged
                    // parameters are still written back.
                    if (modes != null) {
                        if (focusModes != null) {
                            for (String mode : focusModes) {
                                if (modes.contains(mode)) {
                                    parameters.setFocusMode(mode);
                                    break;
                                }
                            }
                        }
                    }
                    camera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Sets the preview format to format when the camera lists it as supported. Otherwise the value
     * is applied only on the one device model checked below and only for format value 4; in every
     * other case the parameters are written back unchanged.
     */
    @Override
    public void setDisplayOrientation(int format) {
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    List<Integer> formats = parameters.getSupportedPreviewFormats();
                    Logger.debug("CameraManager", "preview format support:" + formats);
                    if ((formats != null) && formats.contains(format)) {
                        parameters.setPreviewFormat(format);
                    } else {
                        if (Build.MODEL.equals("AB-3962") && (format == 4)) {
                            parameters.setPreviewFormat(format);
                        }
                    }
                    camera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Returns the current focus mode string, or null when there is no camera or reading the
     * parameters throws.
     */
    @Override
    public String getFocusMode2() {
        String mode = null;
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    mode = parameters.getFocusMode();
                }
            }
        } catch (Exception e) {
            logError(e);
        }
        return mode;
    }
}
