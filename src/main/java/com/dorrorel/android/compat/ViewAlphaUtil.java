package com.dorrorel.android.compat;

import android.view.View;

public class ViewAlphaUtil {

	public static void setAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
