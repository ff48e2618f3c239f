/*
 * CameraManager for the oldest API levels, where camera settings are driven through raw parameter
 * strings. openCamera tries several vendor routes in turn to reach a second camera, and records in
 * usingAlternateCamera whether one was used; getCameraType and getOrientation read that flag. The
 * zoom methods share the cached zoom field, reading the current level from the camera once and
 * then stepping it between 0 and max-zoom.
 */
package com.dorrorel.android.util;

import android.hardware.Camera;
import android.os.Build;

class LegacyCameraManager extends CameraManager {
    boolean usingAlternateCamera = false;

    @Override
    public synchronized void open(int cameraType) {
        super.open(cameraType);
		// Only the default-camera path resets the flag here; for other types, the flag keeps
		// whatever openCamera last set.
		if (cameraType == 0) {
			usingAlternateCamera = false;
		}
    }

    @Override
    public void setPreviewSize(int width, int height) {
        try{
            if(camera != null){
                synchronized(camera){
                    Camera.Parameters params = camera.getParameters();
                    params.setPreviewSize(width, height);
                    camera.setParameters(params);
                }
            }           
        }
        catch(Exception e){
            logError(e);
        }
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback callback, boolean isOneShot) {
        try{
            if(camera != null){
                synchronized(camera){
                    // A one-shot callback clears the cached callback, so a later repeating
                    // registration with the same object is not skipped by the equality check
                    // below.
                    if(isOneShot){
                        previewCallback = null;
                        camera.setOneShotPreviewCallback(callback);
                    }
                    else if(previewCallback != callback){
                        previewCallback = callback;
                        camera.setPreviewCallback(callback);
                    }
                }
            }
        }catch(Exception e){
            logError(e);
        }
    }

    @Override
    public void setFocusMode(String... modes) {
    }

    @Override
    synchronized Camera openCamera() {
        Camera result = null;
        try{
            // The flag is reset first so that a failure in any route below leaves the camera
            // reported as the default.
            usingAlternateCamera = false;
            // The routes are tried in order, and the first that yields a camera wins: a vendor
            // front-camera loader, then a reflective finder, then a reflected dual-camera switch
            // on the default camera, and finally the camera-id parameter.
            result = VendorFrontCameraLoader.openFrontCamera();
            if (result != null) {
                usingAlternateCamera = true;
            }
            else {
                result = ReflectiveCameraFinder.openCamera();
                if (result != null) {
                    usingAlternateCamera = true;
                }
                else {
                    if (DualCameraSwitchHolder.getDualCameraSwitch() != null) {
                        // Use default camera opening method
                        result = Camera.open();
                        // Switch through the reflected dual-camera method
                        ReflectionUtil.invokeMethod(result,
                                DualCameraSwitchHolder.getDualCameraSwitch(),
                                new Object[] { 1 });
                        // The camera is marked as alternate only after the switch call returns
                        // without throwing.
                        usingAlternateCamera = true;
                    }
                    else {
                        // This route leaves usingAlternateCamera false, so getCameraType reports 0
                        // for a camera opened this way.
                        result = Camera.open();
                        // Select the camera through the "camera-id" parameter
                      {
                            Camera.Parameters params = result.getParameters();
                            params.set("camera-id", 2);
                            result.setParameters(params);
                        }
                    }
                }
            }

        } catch (Exception e) {
            logError(e);
        }

        return result;
    }

    @Override
    public void setDisplayOrientation(int degrees) {
    }

    @Override
    public String getFocusMode2() {
        return null;
    }

    @Override
    public boolean isZoomSupported2() {
        boolean result = false;
        try{
            if(camera != null){
                synchronized(camera){
                    Camera.Parameters params = camera.getParameters();
                    // Zoom support is read from the raw zoom-supported string, which must equal
                    // "true" exactly.
                    result = "true".equals(params.get("zoom-supported"));
                }
            }
        }catch(Exception e){
            logError(e);
        }
        return result;                  
    }

    @Override
    public void zoomIn() {
        try{
            if(camera != null){
                synchronized(camera){
                    Camera.Parameters params = camera.getParameters();
                    if("true".equals(params.get("zoom-supported"))){
                        // The camera's level is read only while the cache is negative, which is
                        // the case after open or release has reset it to -1.
                        if(zoom < 0){
                            zoom = params.getInt("zoom");
                        }
                        int max = params.getInt("max-zoom");
                        // Steps up one level and clamps the result: at zoom 3 with max-zoom 3,
                        // zoom becomes 4 and is clamped back to 3, and the parameters are still
                        // written.
                        zoom++;
                        if(zoom > max){
                            zoom = max;
                        }
                        params.set("zoom", zoom);
                        camera.setParameters(params);
                    }
                }
            }
        }
        catch(Exception e){
            logError(e);
        }
    }

    @Override
    public void zoomOut() {
        try{
            if(camera != null){
                synchronized(camera){
                    Camera.Parameters params = camera.getParameters();
                    if("true".equals(params.get("zoom-supported"))){
                        if(zoom < 0){
                            zoom = params.getInt("zoom");
                        }
                        // Clamped at 0: from zoom 0 the value goes to -1 and is set back to 0.
                        zoom--;
                        if(zoom < 0){
                            zoom = 0;
                        }
                        params.set("zoom", zoom);
                        camera.setParameters(params);
                    }
                }
            }
        }
        catch(Exception e){
            logError(e);
        }
    }

    @Override
    public int getZoom() {
        int result = 0;
        try{
            if(camera != null){
                synchronized(camera){
                    Camera.Parameters params = camera.getParameters();
                    if("true".equals(params.get("zoom-supported"))){
                        // Unlike the other zoom methods, this one always refreshes the cache from
                        // the camera. Without zoom support it returns 0 and leaves the cache
                        // unchanged.
                        zoom = params.getInt("zoom");
                        result = zoom;
                    }
                }
            }
        }catch(Exception e){
            logError(e);
        }
        return result;
    }

    @Override
    public boolean canZoomIn() {
        boolean result = false;
        try{
            if(camera != null){
                synchronized(camera){
                    Camera.Parameters params = camera.getParameters();
                    if("true".equals(params.get("zoom-supported"))){
                        if(zoom < 0){
                            zoom = params.getInt("zoom");
                        }
                        int max = params.getInt("max-zoom");
                        // True while the cached level is below max-zoom; false when zoom is
                        // unsupported or the camera is closed.
                        result = zoom < max;
                    }
                }
            }
        }catch(Exception e){
            logError(e);
        }
        return result;
    }

    @Override
    public boolean canZoomOut() {
        boolean result = false;
        try{
            if(camera != null){
                synchronized(camera){
                    Camera.Parameters params = camera.getParameters();
                    if("true".equals(params.get("zoom-supported"))){
                        if(zoom < 0){
                            zoom = params.getInt("zoom");
                        }
                        // True while the cached level is above 0.
                        result = zoom > 0;
                    }
                }
            }
        }catch(Exception e){
            logError(e);
        }
        return result;
    }

    @Override
    public int getOrientation() {
        int result = 0;
        try{
            if(camera != null){
                synchronized(camera){
                    int type = getCameraType();
                    // The default is 90; only an alternate camera on certain model prefixes gets
                    // 0, and a closed camera returns 0.
                    result = 90;
                    if (type == 1) {
                        if (Build.MODEL.startsWith("GT-I900")
                                || Build.MODEL.startsWith("GT-P100")
                                || Build.MODEL.startsWith("GT-P101")) {
                            result = 0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
        }
        return result;
    }

    @Override
    public int getCameraType() {
        // Returns 1 for a camera reached through an alternate route in openCamera, and 0
        // otherwise.
        return (usingAlternateCamera ? 1 : 0);
    }

    /**
     * Clears and drops the pool, so addCallbackBuffer returns false until a new pool is assigned.
     */
    public void releaseBuffers() {
        try{
            if(bufferPool != null){
                bufferPool.clear();
            }
            bufferPool = null;
        }
        catch(Exception e){
            logError(e);
        }
    }
}
