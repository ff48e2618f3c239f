package com.dorrorel.android;

import android.view.ViewTreeObserver;

/**
 * 绘制前取得指示点宽度
 */
class WidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final GuideActivity activity;

	WidthPreDrawListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		activity.dotWidth = activity.curDot.getWidth();
		return true;
	}
}
