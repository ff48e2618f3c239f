/*
 * Pages the activity's smilePages list in a ViewPager, using each page view itself as the page
 * key, so isViewFromObject is a reference check. Each page is looked up by position, added to the
 * pager on instantiate and removed on destroy.
 */
package com.dorrorel.android;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ViewPagerAdapter extends PagerAdapter
{
	final ConferenceActivity activity;
	
	ViewPagerAdapter(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return this.activity.smilePages.size();
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager)container).addView((View)this.activity.smilePages.get(position));
		return this.activity.smilePages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager)container).removeView((View)this.activity.smilePages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
