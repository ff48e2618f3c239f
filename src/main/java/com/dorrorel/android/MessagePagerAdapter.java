/*
 * Feeds the activity's list of prebuilt page views to a ViewPager. The page count is the list
 * size, and each position adds or removes the view at that index in the pager.
 */
package com.dorrorel.android;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class MessagePagerAdapter extends PagerAdapter {
   final MessageActivity activity;

   MessagePagerAdapter(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public int getCount() {
      return activity.pages.size();
   }

   @Override
   public Object instantiateItem(View container, int position) {
      ((ViewPager) container).addView(activity.pages.get(position));
      // The view itself serves as the page key, which is why isViewFromObject compares by
      // identity.
      return activity.pages.get(position);
   }

   @Override
   public void destroyItem(View container, int position, Object object) {
      ((ViewPager) container).removeView(activity.pages.get(position));
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}
