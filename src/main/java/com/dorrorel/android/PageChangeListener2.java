/*
 * Keeps two page indicator images in step with a ViewPager in the meeting activity: the selected
 * page's indicator gets the focused drawable and the other gets the unfocused one.
 */
package com.dorrorel.android;

import android.support.v4.view.ViewPager;

import com.dorrorel.android.phonecall.R;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {

	final AudioMeetingActivity activity;
	
	PageChangeListener2(AudioMeetingActivity activity){
		this.activity = activity;
	}
	/**
	 * Scroll progress and scroll state are ignored; the indicators change only once a page is
	 * selected.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.page0Indicator.setImageDrawable( activity.getResources().getDrawable(R.drawable.page_focused) );
			activity.page1Indicator.setImageDrawable( activity.getResources().getDrawable(R.drawable.page_unfocused) );
			break;
		case 1:
			activity.page1Indicator.setImageDrawable( activity.getResources().getDrawable(R.drawable.page_focused) );
			activity.page0Indicator.setImageDrawable( activity.getResources().getDrawable(R.drawable.page_unfocused) );
			break;
		// Positions other than 0 and 1 leave both indicators as they are, so the pager is expected
		// to hold exactly two pages.
		default:
			break;
		}
	}

}
