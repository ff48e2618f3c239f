/*
 * Keeps the conference screen's two page indicators in step with a ViewPager. The selected page's
 * indicator gets the focused drawable and the other gets the unfocused one.
 */
package com.dorrorel.android;

import com.dorrorel.android.phonecall.R;

class PagePositionListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ConferenceActivity activity;

    PagePositionListener(ConferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled, and any other position leaves both indicators as
        // they were.
        switch (position) {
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

    /**
     * Scroll progress and scroll-state changes are ignored, so the indicators change only when a
     * page is selected.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
