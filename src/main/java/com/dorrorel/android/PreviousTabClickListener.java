/*
 * Moves the profile group's pager back by one page on each click.
 */
package com.dorrorel.android;

import android.view.View;

class PreviousTabClickListener implements View.OnClickListener {
	
	final ProfileActivityGroup group;
	
	PreviousTabClickListener(ProfileActivityGroup group) {
		this.group = group;
	}
	
	@Override
	public void onClick(View v){
		group.viewPager.setCurrentItem(group.viewPager.getCurrentItem()-1);
	}
}
