/*
 * Tracks guide page changes to move the indicator dot and to signal the activity's handler when
 * the user reaches or leaves the last page.
 */
package com.dorrorel.android;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;
	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int position) {
		activity.moveCurDot(position);
		// currentPage still holds the previous page here; with four images, moving from page 3
		// back to page 2 sends message 1 after 100 ms.
		if (position == activity.guideImages.length- 1) {
			activity.handler.sendEmptyMessageDelayed(0, 500);
		} else if (activity.currentPage == activity.guideImages.length - 1) {
			activity.handler.sendEmptyMessageDelayed(1, 100);
		}
		activity.currentPage = position;
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	@Override
	public void onPageScrollStateChanged(int arg0) {}

}
