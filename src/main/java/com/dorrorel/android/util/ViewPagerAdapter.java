/*
 * PagerAdapter over a list of views built beforehand, where each page object is the view itself,
 * so isViewFromObject is an identity check. instantiateItem adds the view at index 0 of the pager,
 * and destroyItem removes it by position. No page state is saved or restored.
 */
package com.dorrorel.android.util;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List views;

	public ViewPagerAdapter(List views) {

		this.views = views;

	}

	@Override
	public int getCount() {
		// The list is held by reference, so changes made by the caller show up only after
		// notifyDataSetChanged.
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void restoreState(Parcelable object, ClassLoader arg1) {

	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
