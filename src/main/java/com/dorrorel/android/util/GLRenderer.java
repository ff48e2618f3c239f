/*
 * Forwards GLSurfaceView renderer callbacks to the native library with the owning GLView's
 * nativeHandle: start when the surface is created, resize to the new size, and draw on each frame.
 */
package com.dorrorel.android.util;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GLRenderer implements GLSurfaceView.Renderer {
	
	final GLView view;
	
	GLRenderer(GLView view) {
		this.view = view;
	}
	
	public void onDrawFrame(GL10 gc) {
		GLViewLib.nativeDraw(view.nativeHandle);
	}
	
	public void onSurfaceChanged(GL10 gc, int width, int height) {
		GLViewLib.nativeResize(view.nativeHandle, width, height);
	}
	
	public void onSurfaceCreated(GL10 gc, EGLConfig config) {
		GLViewLib.nativeStart(view.nativeHandle);
	}
}
