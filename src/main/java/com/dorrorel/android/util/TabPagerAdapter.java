/*
 * Pages a ViewPager through activities hosted in an ActivityGroup. Each page is the decor view of
 * the window that LocalActivityManager returns when it starts the tab's activity under the tab's
 * tag, and that Window serves as the page key. setTabSpecs supplies the tabs. No page state is
 * saved or restored.
 */
package com.dorrorel.android.util;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {

	private ActivityGroup activityGroup;

	private LocalActivityManager activityManager;

	private List tabSpecs;

	public TabPagerAdapter(ActivityGroup activityGroup) {
		this.activityGroup = activityGroup;
		this.activityManager = activityGroup.getLocalActivityManager();
	}

	@Override
	public int getCount() {
		return tabSpecs == null ? 0 : tabSpecs.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Window window = null;
		if (tabSpecs != null) {
			TabSpec tabSpec = (TabSpec) tabSpecs.get(position);
			Intent intent = new Intent(activityGroup, tabSpec.activityClass);
			// The tab's tag is passed as the activity id to LocalActivityManager.
			window = activityManager.startActivity(tabSpec.tag, intent);
			View content = window.getDecorView();
			// A view can have only one parent, so the decor view is detached from any earlier
			// container before it is added.
			if (content.getParent() != null) {
				((ViewGroup) content.getParent()).removeView(content);
			}
			container.addView(content);
			// The position tag lets destroyItem tell whether this view still belongs to the slot
			// being destroyed.
			content.setTag(Integer.valueOf(position));
		}
		return window;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof Window) {
			View content = ((Window) object).getDecorView();

			container.removeView(content);
			// Only when the tag still matches the destroyed position is the view marked -1 and
			// left detached. Otherwise it is added back, because another position has since
			// claimed the same decor view.
			if (content.getTag().equals(position))
				content.setTag(Integer.valueOf(-1));
			else {
				container.addView(content);
			}
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches only when the view is that window's decor view.
		return (object instanceof Window) && (((Window) object).getDecorView() == view);
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no state for these pages.
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		TabSpec tabSpec = (TabSpec) tabSpecs.get(position);
		Intent intent = new Intent(activityGroup, tabSpec.activityClass);
		// The tab's window is fetched again through startActivity and its decor view is given
		// focus in the container.
		View content = activityManager.startActivity(tabSpec.tag, intent).getDecorView();
		container.requestChildFocus(content, content);
	}

	public void setTabSpecs(List tabSpecs) {
		// Only a different list object is cleared, which empties the caller's previous list in
		// place; no change notification is sent here.
		if (this.tabSpecs != null && this.tabSpecs != tabSpecs)
			this.tabSpecs.clear();
		this.tabSpecs = tabSpecs;
	}

}
