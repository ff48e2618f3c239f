package com.dorrorel.android.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for libglview behind GLViewLib: each view's frame buffer, clip size and zoom. Answers true
 * when the picture changed and needs a redraw.
 */
@Implements(className = "com.dorrorel.android.util.GLViewLib", isInAndroidSdk = false)
public class ShadowGLViewLib {
	/** One view: buffer and its picture size, clip size, zoom. */
	public static class View {
		public Buffer buffer;
		public int width, height;
		public int clipWidth, clipHeight;
		public float scale = 1f;
		public boolean paused;
	}

	private static final Map<Integer, View> views = new HashMap<Integer, View>();
	private static int next;

	@Implementation
	protected static synchronized int nativeCreate() {
		views.put(++next, new View());
		return next;
	}

	@Implementation
	protected static synchronized void nativeRelease(int handle) {
		views.remove(handle);
	}

	@Implementation
	protected static synchronized void nativeStart(int handle) {
		View v = views.get(handle);
		if (v != null) {
			v.paused = false;
		}
	}

	@Implementation
	protected static synchronized void nativePause(int handle) {
		View v = views.get(handle);
		if (v != null) {
			v.paused = true;
		}
	}

	@Implementation
	protected static synchronized void nativeResume(int handle) {
		nativeStart(handle);
	}

	@Implementation
	protected static synchronized void nativeResize(int handle, int w, int h) {
	}

	@Implementation
	protected static synchronized void nativeDraw(int handle) {
	}

	@Implementation
	protected static synchronized boolean nativePrepareBuffer(int handle, Buffer b, int width, int height) {
		View v = views.get(handle);
		if (v == null || b == null || width <= 0 || height <= 0) {
			return false;
		}
		v.buffer = b;
		v.width = width;
		v.height = height;
		return true;
	}

	/** The view of a GLView's handle. */
	public static synchronized View view(int handle) {
		return views.get(handle);
	}

	@Implementation
	protected static synchronized boolean nativeUpdateBuffer(int handle) {
		View v = views.get(handle);
		return v != null && v.buffer != null && !v.paused;
	}

	@Implementation
	protected static synchronized boolean nativeClip(int handle, int width, int height) {
		View v = views.get(handle);
		if (v == null || (v.clipWidth == width && v.clipHeight == height)) {
			return false;
		}
		v.clipWidth = width;
		v.clipHeight = height;
		return true;
	}

	@Implementation
	protected static synchronized boolean nativeTranslate(int handle, float x, float y) {
		View v = views.get(handle);
		return v != null && v.scale > 1f;
	}

	@Implementation
	protected static synchronized boolean nativeScale(int handle, float scale, float midx, float midy) {
		View v = views.get(handle);
		if (v == null) {
			return false;
		}
		float s = Math.max(1f, Math.min(4f, v.scale * scale));
		if (s == v.scale) {
			return false;
		}
		v.scale = s;
		return true;
	}

	/** Zooms in twice, or back out. */
	@Implementation
	protected static synchronized boolean nativeDoubleTap(int handle, float x, float y) {
		View v = views.get(handle);
		if (v == null) {
			return false;
		}
		v.scale = v.scale > 1f ? 1f : 2f;
		return true;
	}
}
