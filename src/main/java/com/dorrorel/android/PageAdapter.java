/*
 * Supplies the activity's smiley page views to a ViewPager: the page count is the list size, and
 * each page view is added to or removed from the pager by its position.
 */
package com.dorrorel.android;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class PageAdapter extends PagerAdapter {
	final PhonecallActivity activity;

	PageAdapter(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.smilePages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		final ViewPager viewPager = (ViewPager) container;
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		viewPager.addView((View) activity.smilePages.get(position));
		return activity.smilePages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		final ViewPager viewPager = (ViewPager) container;
		viewPager.removeView((View) activity.smilePages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
};
