package com.dorrorel.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

//主界面通知图标的视图
class ImageSwitcherFactory implements ViewSwitcher.ViewFactory {
	final MainActivity activity;

	ImageSwitcherFactory(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		ImageView view = new ImageView(activity);
		view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}
}
