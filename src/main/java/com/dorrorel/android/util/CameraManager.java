/*
 * An abstract camera wrapper kept as a single instance chosen by the platform API level, with
 * subclasses supplying preview size, callbacks, focus, zoom and orientation. It owns the open
 * Camera, a preview buffer pool, a handler that runs auto-focus, and state flags that the focus
 * callback and runnable update. Most camera calls lock on the Camera object and route exceptions
 * to logError, so on failure they return defaults such as null, 0 or false. The expected order is
 * open, configure the preview, startPreview, and finally release, which clears the camera, the
 * buffers and any pending focus work.
 */
package com.dorrorel.android.util;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.List;

@SuppressLint("NewApi")
public abstract class CameraManager {
	private static CameraManager instance;
	final String tag = "CameraManager";
	Camera camera;
	/**
	 * A value of -1 means the zoom level has not yet been read from the camera; subclasses load it
	 * lazily.
	 */
	int zoom = -1;
	boolean autoFocusing;
	boolean focusSucceeded;
	PreviewBufferPool bufferPool;
	android.hardware.Camera.PreviewCallback previewCallback;
	android.hardware.Camera.AutoFocusCallback autoFocusCallback;
	private File outputFile;
	private Handler handler;
	private Runnable autoFocusRunnable;

	public CameraManager() {
		autoFocusCallback = new CameraAutoFocusCallback(this);
		// A no-argument Handler binds to the looper of the constructing thread, so the auto-focus
		// runnable runs on that thread.
		handler = new Handler();
		autoFocusRunnable = new CameraAutoFocusRunnable(this);
	}

	public static CameraManager getInstance() {
		if (instance == null) {
			// API levels are checked from newest to oldest so each device gets the most capable
			// subclass it supports. The first call fixes the instance, since nothing shown here
			// resets it.
			if (Build.VERSION.SDK_INT >= 9) {
				instance = new CameraController();
			}
			else if (Build.VERSION.SDK_INT >= 8) {
				instance = new ZoomableCamera();
			}
			else if (Build.VERSION.SDK_INT >= 5) {
				instance = new BaseCameraParams();
			}
			else {
				instance = new LegacyCameraManager();
			}
		}
		return instance;
	}

	public synchronized void open(int cameraType) {
		try {
			if (camera == null) {
				zoom = -1;
				autoFocusing = false;
				previewCallback = null;
				// Type 0 opens the default camera, and any other value defers to the subclass's
				// openCamera.
				if (cameraType == 0) {
					camera = Camera.open();
				}
				else {
					camera = openCamera();
				}

				if (camera != null) {
					Camera.Parameters params = camera.getParameters();
					List<Integer> formatList = params
							.getSupportedPreviewFormats();
					// This is for logging only; log does nothing here unless a subclass overrides
					// it.
					log("Preview Format List:%s", formatList.toString());
				}
			}
		} catch (Exception e) {
			logError(e);
		}
	}

	public abstract void setPreviewSize(int width, int height);

	public abstract void setPreviewCallback(Camera.PreviewCallback callback,
			boolean isOneShot);

	public void setPreviewDisplay(SurfaceHolder holder) {
		try {
			if (camera != null) {
				synchronized (camera) {
					camera.setPreviewDisplay(holder);
				}
			}

		} catch (Exception e) {
			logError(e);
		}
	}

	/**
	 * Any existing file at the path is deleted as soon as the path is set.
	 */
	public void setOutputFile(File file) {
		outputFile = file;
		if (outputFile.exists()) {
			outputFile.delete();
		}
	}

	public void log(String format, Object... args) {
	}

	public void logError(Throwable error) {
		error.printStackTrace();
	}

	public abstract void setFocusMode(final String... modes);

	public boolean addCallbackBuffer(byte[] data) {
		try {
			if (bufferPool != null) {
				// Returns true only when the buffer came from the pool and was handed back to its
				// free queue.
				return bufferPool.release(data);
			}
		} catch (Exception e) {
			logError(e);
		}
		return false;
	}

	abstract Camera openCamera();

	public abstract void setDisplayOrientation(int degrees);

	public void startAutoFocus() {
		try {
			if (camera != null) {
				synchronized (camera) {
					autoFocusing = false;
					// Removing before posting keeps at most one focus request queued, so repeated
					// calls do not stack up focus passes.
					handler.removeCallbacks(autoFocusRunnable);
					handler.post(autoFocusRunnable);
				}
			}
		} catch (Exception e) {
			logError(e);
		}

	}

	public boolean isAutoFocusing() {
		return autoFocusing;
	}

	public boolean isFocusSucceeded() {
		return focusSucceeded;
	}

	public abstract String getFocusMode2();

	public void startPreview() {
		try {
			if (camera != null) {
				synchronized (camera) {
					camera.startPreview();
				}
			}
		} catch (Exception e) {
			logError(e);
		}
	}

	public void stopPreview() {
		try {
			if (camera != null) {
				synchronized (camera) {
					camera.stopPreview();
				}
			}
		} catch (Exception e) {
			logError(e);
		}
	}

	public abstract boolean isZoomSupported2();

	public abstract void zoomIn();

	public abstract void zoomOut();

	public abstract int getZoom();

	public abstract boolean canZoomIn();

	public abstract boolean canZoomOut();

	public synchronized void release() {
		try {
			// Passing null drops every pending auto-focus post.
			handler.removeCallbacksAndMessages(null);
			if (camera != null) {
				// The field is cleared before the native release so any code that checks camera
				// sees null.
				Camera release = camera;
				camera = null;
				release.release();
			}
			if (bufferPool != null) {
				bufferPool.clear();
				bufferPool = null;
			}
			zoom = -1;
			autoFocusing = false;
			previewCallback = null;

		} catch (Exception e) {
			logError(e);
		}
	}

	public Camera.Size getPreviewSize2() {
		Camera.Size size = null;
		try {
			if (camera != null) {
				synchronized (camera) {
					Camera.Parameters params = camera.getParameters();
					size = params.getPreviewSize();
				}
			}
		} catch (Exception e) {
			logError(e);
		}
		return size;
	}

	public int getPreviewFormat2() {
		int result = 0;
		try {
			if (camera != null) {
				synchronized (camera) {
					Camera.Parameters params = camera.getParameters();
					// For certain device models, the format that the parameters report is replaced
					// with a fixed value before it is returned.
					int format = params.getPreviewFormat();
					// 808596553 is the FourCC 'I420'
					if (Build.MODEL.equals("AB-3962")
							&& format == ImageFormat.NV21) {
						format = 808596553;
					}
					if (Build.MODEL.equals("GT-I8000")
							&& format == ImageFormat.NV16) {
						format = 808596553;
					}
					if (Build.MODEL.equals("HTC Sensation Z710e")
							&& format == ImageFormat.YV12) {
						format = ImageFormat.NV21;
					}
					if (Build.MODEL
							.equals("Android for Telechips M801 Evaluation Board")) {
						format = 808596553;
					}
					result = format;
				}
			}
		} catch (Exception e) {
			logError(e);
		}
		return result;
	}

	public int getPreviewFrameRate2() {
		int frameRate = 0;
		try {
			if (camera != null) {
				synchronized (camera) {
					Camera.Parameters params = camera.getParameters();
					frameRate = params.getPreviewFrameRate();
				}
			}
		} catch (Exception e) {
			logError(e);
		}
		return frameRate;
	}

	public abstract int getOrientation();

	public boolean isAvailable() {
		return camera != null;
	}

	/** how many cameras the device has: two when the vendor's camera switch is there */
	public int getCameraCount() {
		return DualCameraSwitchHolder.getDualCameraSwitch() != null ? 2 : 1;
	}
	
	public abstract int getCameraType();
}
