/*
 * Pager adapter whose pages are the views in the meeting activity's pageViews list, and each
 * page's key object is the view itself.
 */
package com.dorrorel.android;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class AudioMeetingPagerAdapter extends PagerAdapter {
    final AudioMeetingActivity activity;

    AudioMeetingPagerAdapter(AudioMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) this.activity.pageViews.get(i));
        return this.activity.pageViews.get(i);
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) this.activity.pageViews.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
