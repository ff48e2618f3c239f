package com.dorrorel.android;

import android.view.View;

//主界面组：翻到上一页
class PreviousPageClickListener implements View.OnClickListener {
	final MainActivityGroup group;

	PreviousPageClickListener(MainActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		group.pager.setCurrentItem(group.pager.getCurrentItem() - 1);
	}
}
