package com.dorrorel.android;

import android.content.Context;

import com.dorrorel.android.util.ActionItem;

/**
 * 个人资料菜单项：打开个人资料组的某一页
 */
class ProfileGridItem extends ActionItem {
	final String pageId;

	ProfileGridItem(int textResId, int imageResId, Context context, String pageId) {
		super(textResId, imageResId, null);
		this.pageId = pageId;
	}
}
