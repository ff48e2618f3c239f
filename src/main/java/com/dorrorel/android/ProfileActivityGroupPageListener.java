package com.dorrorel.android;

import android.support.v4.view.ViewPager;
import android.view.View;

//个人资料组：翻页后标记当前页并更新左右箭头
class ProfileActivityGroupPageListener implements ViewPager.OnPageChangeListener {
	final ProfileActivityGroup group;

	ProfileActivityGroupPageListener(ProfileActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onPageSelected(int position) {
		group.highlightTab(position);
		group.flipLeftView.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
		group.flipRightView.setVisibility(position < group.pages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
