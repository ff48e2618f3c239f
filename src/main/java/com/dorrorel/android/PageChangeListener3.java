package com.dorrorel.android;

import android.support.v4.view.ViewPager;
import android.view.View;

//主界面组：翻页后标记当前页并更新左右箭头
class PageChangeListener3 implements ViewPager.OnPageChangeListener {
	final MainActivityGroup group;

	PageChangeListener3(MainActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onPageSelected(int position) {
		group.highlightTab(position);
		group.flipLeftImage.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
		group.flipRightImage.setVisibility(position < group.tabs.size() - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
