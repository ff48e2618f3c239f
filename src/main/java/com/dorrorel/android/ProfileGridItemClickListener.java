package com.dorrorel.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ActionItem;

//个人资料菜单项点击
class ProfileGridItemClickListener implements AdapterView.OnItemClickListener {
	final ProfileGridActivity activity;

	ProfileGridItemClickListener(ProfileGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = activity.items.get(position);
		if (item instanceof ProfileGridItem) {
			activity.startActivity(new Intent(activity, ProfileActivityGroup.class)
					.putExtra("Id", ((ProfileGridItem) item).pageId)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
		} else {
			((ActionItem) item).getAction().execute();
		}
	}
}
