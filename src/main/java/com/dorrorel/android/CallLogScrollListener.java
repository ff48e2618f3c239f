/*
 * Scroll listener for the call-log list that tells the adapter whether the list is moving and
 * refilters it once scrolling stops.
 */
package com.dorrorel.android;

import android.widget.AbsListView;

/**
 * 滚动条监听器
 * 
 */
class CallLogScrollListener implements AbsListView.OnScrollListener {
	/**
	 * 通讯记录界面
	 */
	final CallLogActivity owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            通讯记录界面
	 * */
	CallLogScrollListener(final CallLogActivity owner) {
		this.owner = owner;
	}

	/**
	 * 滑动
	 */
	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
	}

	/**
	 * 滚动条拖动
	 */
	@Override
	public void onScrollStateChanged(final AbsListView view, int scrollState) {
		// Every non-idle state, whether touch scroll or fling, collapses to 1 and idle collapses
		// to 0, so the checks below only distinguish moving from idle.
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			scrollState = 1;
		} else {
			scrollState = 0;
		}

		// Nothing happens before the adapter exists. When idle, filter(null) reruns the adapter's
		// filter with no constraint.
		if (this.owner.adapter != null) {
			this.owner.adapter.setScrolling(scrollState != SCROLL_STATE_IDLE);
			if (scrollState == SCROLL_STATE_IDLE) {
				this.owner.adapter.getFilter().filter(null);
			}
		}
	}
}
