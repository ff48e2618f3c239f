/*
 * Opens or closes the settings popup on click and swaps the hide-local button icon to match. An
 * open popup is dismissed and its reference cleared; otherwise a new popup is built each time and
 * shown beside the button.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;

class PopupToggleListener implements View.OnClickListener {
	final PhonecallActivity activity;

	PopupToggleListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		if (activity.settingsPopup == null
				|| !activity.settingsPopup.isShowing()) {
			// The width is half the screen height plus 48 dp rounded to pixels; with a height of
			// 800 and density 1.5, that is 400 + 72 = 472.
			int x = activity.screenHeight / 2
					+ (int) (48 * activity.getResources().getDisplayMetrics().density + 0.5f);
			activity.settingsPopup = new PopupWindow(activity.settingsView, x,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			activity.settingsPopup
					.setAnimationStyle(R.style.AnimationFade);
			activity.settingsPopup.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(R.drawable.popbackground_phonecall));
			// the popup itself consumes all touches so nothing behind it
			// gets them
			activity.settingsPopup.setFocusable(false);
			activity.settingsPopup.setOutsideTouchable(false);
			activity.settingsView.setOnTouchListener(new PopupTouchListener(this));
			// An x offset of minus the width minus 5 places the popup left of the anchor, and
			// minus the anchor height lifts it to the anchor's top.
			activity.settingsPopup.showAsDropDown(v, -x - 5, -v.getHeight());
			activity.hideLocalButton.setImageResource(R.drawable.fuc_show);
		} else {
			activity.settingsPopup.dismiss();
			activity.settingsPopup = null;
			activity.hideLocalButton.setImageResource(R.drawable.fuc_hide);
		}
	}
};
