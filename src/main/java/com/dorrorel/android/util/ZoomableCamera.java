/*
 * Adds preview-callback setup, step-by-step zoom and preview buffer sizing on top of
 * BaseCameraParams. The inherited zoom field caches the current zoom index. A negative value means
 * it has not been read yet, and the zoom methods load it from Camera.Parameters.getZoom() before
 * use and keep it within 0..getMaxZoom(). Every camera access locks on the camera object and sends
 * exceptions to logError, so calls do nothing and queries return false or 0 when there is no
 * camera or zoom is unsupported.
 */
package com.dorrorel.android.util;

import android.hardware.Camera;

class ZoomableCamera extends BaseCameraParams {

    ZoomableCamera() {
        super();
    }

    // Both arguments are ignored.
    ZoomableCamera(ZoomableCamera ignored, ZoomableCamera ignoredToo) {
        this();
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback callback, boolean useWithBuffers) {
        try {
            if (camera != null) {
                synchronized (camera) {
                    if (useWithBuffers) {
                        previewCallback = callback;
                        camera.setPreviewCallback(null);
                        camera.setPreviewCallbackWithBuffer(callback);
                        releaseBuffers();
                        camera.addCallbackBuffer(bufferPool.acquire());
                    } else {
                        // Non-buffered mode skips the camera call when the same callback object is
                        // already recorded.
                        if (previewCallback != callback) {
                            previewCallback = callback;
                            camera.setPreviewCallback(callback);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    @Override
    public boolean isZoomSupported2() {
        boolean supported = false;
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    supported = parameters.isZoomSupported();
                }
            }
        } catch (Exception e) {
            logError(e);
        }
        return supported;
    }

    @Override
    public void zoomIn() {
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters.isZoomSupported()) {
                        // The current zoom is read only the first time; after that the cached
                        // value is used without reading it back from the camera.
                        if (zoom < 0) {
                            zoom = parameters.getZoom();
                        }
                        int maxZoom = parameters.getMaxZoom();
                        ++zoom;
                        // Clamps at the top. With maxZoom 30, zoom 29 becomes 30, and a further
                        // call computes 31 and stays at 30.
                        if (zoom > maxZoom) {
                            zoom = maxZoom;
                        }
                        // Smooth zoom lets the camera move gradually to the target; otherwise the
                        // new index is written at once through setParameters.
                        if (parameters.isSmoothZoomSupported()) {
                            camera.startSmoothZoom(zoom);
                        } else {
                            parameters.setZoom(zoom);
                            camera.setParameters(parameters);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    @Override
    public void zoomOut() {
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters.isZoomSupported()) {
                        if (zoom < 0) {
                            zoom = parameters.getZoom();
                        }
                        --zoom;
                        // Clamps at the bottom. At 0, a further call computes -1 and is set back
                        // to 0, which also keeps the cache from looking unread.
                        if (zoom < 0) {
                            zoom = 0;
                        }
                        if (parameters.isSmoothZoomSupported()) {
                            camera.startSmoothZoom(zoom);
                        } else {
                            parameters.setZoom(zoom);
                            camera.setParameters(parameters);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    @Override
    public int getZoom() {
        int maxZoom = 0;
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters.isZoomSupported()) {
                        maxZoom = parameters.getMaxZoom();
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
        }
        return maxZoom;
    }

    @Override
    public boolean canZoomIn() {
        boolean canZoom = false;
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters.isZoomSupported()) {
                        if (zoom < 0) {
                            zoom = parameters.getZoom();
                        }
                        int maxZoom = parameters.getMaxZoom();
                        // True while the cached index is below getMaxZoom(). For example, 29 of 30
                        // gives true and 30 gives false.
                        canZoom = zoom < maxZoom;
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
        }
        return canZoom;
    }

    @Override
    public boolean canZoomOut() {
        boolean canZoom = false;
        try {
            if (camera != null) {
                synchronized (camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters.isZoomSupported()) {
                        if (zoom < 0) {
                            zoom = parameters.getZoom();
                        }
                        canZoom = zoom > 0;
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
        }
        return canZoom;
    }

    @Override
    public void releaseBuffers() {
        int size = 0;
        try {
            Camera.Size previewSize = getPreviewSize2();
            if (previewSize != null) {
                size = previewSize.width * previewSize.height * 2;
            }
            if ((bufferPool == null) || (bufferPool.bufferSize != size)) {
                bufferPool = new PreviewBufferPool(size);
            }
        } catch (Exception e) {
            logError(e);
        }
    }
}
