/*
 * Opens the "more" popup below the clicked view after posting hideBarTask. When no popup exists or
 * the previous one is closed, it builds a new PopupWindow around the activity's popupContentView,
 * sized to wrap its content, and stores it in activity.morePopup. A click while that popup is
 * showing only hides the bar.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;

/**
 * 点击更多时执行的操作
 * 
 */
class PopupClickListener implements View.OnClickListener {
	
	final ConferenceActivity activity;
	
	PopupClickListener(ConferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.hideBarTask);
		if (activity.morePopup == null || !activity.morePopup.isShowing()) {
			// 弹出按钮列表
			activity.morePopup = new PopupWindow(activity.popupContentView);
			activity.morePopup.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.popbackground));
			activity.morePopup.setWidth(LayoutParams.WRAP_CONTENT);
			activity.morePopup.setHeight(LayoutParams.WRAP_CONTENT);
			activity.morePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			// Focusable, so the popup takes input focus while it is shown.
			activity.morePopup.setFocusable(true);
			activity.morePopup.showAsDropDown(v);
		}
	}
}
