package com.dorrorel.android;

import android.view.View;

//主界面组：翻到下一页
class NextPageClickListener implements View.OnClickListener {
	final MainActivityGroup group;

	NextPageClickListener(MainActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		group.pager.setCurrentItem(group.pager.getCurrentItem() + 1);
	}
}
