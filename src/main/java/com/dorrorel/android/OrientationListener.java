package com.dorrorel.android;

import android.content.Context;
import android.os.Build;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {

	final PhonecallActivity activity;
	
	public OrientationListener(PhonecallActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(int orientation)
	{
		// Orientation events are ignored on this one device model.
		if(Build.MODEL.equals("Android for Telechips M801 Evaluation Board")) {
			return;
		}
		// We keep the last known orientation. So if the user first orient
		// the camera then point the camera to floor or sky, we still have
		// the correct orientation.
		if (orientation == ORIENTATION_UNKNOWN) return;
		// The current rotation is passed to snapRotation as well. applyOrientation runs only when
		// the snapped value changes.
		int newOrientation = PhonecallActivity.snapRotation(orientation, activity.deviceRotation);
		if(activity.deviceRotation != newOrientation) {
			activity.deviceRotation = newOrientation;
			activity.applyOrientation(newOrientation);
		}        
	}
}
