/*
 * Keeps two page indicator images in step with a ViewPager: selecting page 0 or 1 marks that
 * page's indicator focused and the other unfocused. Other positions leave both images unchanged,
 * and scroll events are ignored.
 */
package com.dorrorel.android;

import android.support.v4.view.ViewPager;

import com.dorrorel.android.phonecall.R;

class PageChangeListener4 implements ViewPager.OnPageChangeListener {
	final MessageActivity owner;
	PageChangeListener4(MessageActivity aThis) {
		this.owner = aThis;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// Both images are set on every selection, so the pair never shows two focused pages.
			owner.page0Indicator.setImageDrawable(owner.getResources().getDrawable(R.drawable.page_focused));
			owner.page1Indicator.setImageDrawable(owner.getResources().getDrawable(R.drawable.page_unfocused));
			break;
		case 1:
			owner.page1Indicator.setImageDrawable(owner.getResources().getDrawable(R.drawable.page_focused));
			owner.page0Indicator.setImageDrawable(owner.getResources().getDrawable(R.drawable.page_unfocused));
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
