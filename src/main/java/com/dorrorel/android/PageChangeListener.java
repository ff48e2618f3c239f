/*
 * Keeps the activity's two page indicator images in step with its pager: the selected page's
 * indicator gets the focused drawable and the other gets the unfocused one. The scroll callbacks
 * do nothing.
 */
package com.dorrorel.android;

import com.dorrorel.android.phonecall.R;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final PhonecallActivity activity;
	
	PageChangeListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	// Called with the newly selected page; updates the page indicators
	@Override
	public void onPageSelected(int position) {
		// Only positions 0 and 1 are handled; any other position leaves both indicators as they
		// were.
		switch(position) {
		case 0:
			activity.page0Indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_focused));
			activity.page1Indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_unfocused));
			break;
		case 1:
			activity.page1Indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_focused));
			activity.page0Indicator.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_unfocused));
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
