/*
 * Declares the native entry points of the glview library, which the static initializer loads once,
 * when the class is first used. nativeCreate returns the int handle that every other method takes.
 * GLView requests a redraw when the boolean methods return true.
 */
package com.dorrorel.android.util;

import java.nio.Buffer;

class GLViewLib {
	static {
		System.loadLibrary("glview");
	}

	public static native void nativeStart(int handle);

	public static native void nativePause(int handle);

	public static native void nativeResume(int handle);

	public static native void nativeResize(int handle, int w, int h);

	public static native void nativeDraw(int handle);

	public static native void nativeRelease(int handle);

	public static native int nativeCreate();

	public static native boolean nativePrepareBuffer(int handle, Buffer b,
			int width, int height);

	public static native boolean nativeUpdateBuffer(int handle);

	public static native boolean nativeClip(int handle, int width, int height);

	public static native boolean nativeTranslate(int handle, float x,
			float distanceX);

	public static native boolean nativeScale(int handle, float scale,
			float midx, float midy);

	public static native boolean nativeDoubleTap(int handle, float x, float y);
}
