package com.dorrorel.android;

// video parameters of the engine
public class Jni
{
	static
	{
		System.loadLibrary("stlport_shared");
		System.loadLibrary("videotest");
	}

	public native int getCInt(int cpuLevel);

	public native void SetMode(int mode);

	public native boolean SetBind(int band);

	public native int GetBand();

	public native int GetCapBand();

	public native int GetEncNum();

	public native int GetDecNum();

	public native int GetNetOut();

	public native int GetNetIn();

	public native int GetFrameRate();

	public native int GetTerminater();

	public native int GetVideoSize();

	public native int GetVideoSizeCap();
}
