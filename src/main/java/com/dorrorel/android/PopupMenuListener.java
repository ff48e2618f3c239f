/*
 * Opens the smiley popup directly above the tapped view in the audio meeting activity, unless it
 * is already showing.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;

class PopupMenuListener implements View.OnClickListener {
	final AudioMeetingActivity activity;

	PopupMenuListener(AudioMeetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.smilesPopup == null || !activity.smilesPopup.isShowing()) {
			// The popup height is 190 dp converted to pixels; at density 2.0 that is 380.
			int y = (int) (190 * activity.getResources().getDisplayMetrics().density);
			activity.smilesPopup = new PopupWindow(activity.smilesPopupView);
			activity.smilesPopup.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.popbackground));
			activity.smilesPopup.setAnimationStyle(R.style.PopUpDropDownUp);
			activity.smilesPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			activity.smilesPopup.setHeight(y);
			activity.smilesPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			// Focusable lets the popup take touches and the back key, while the soft input mode
			// leaves the keyboard state as it is.
			activity.smilesPopup.setFocusable(true);
			// A drop-down starts below its anchor, so a y offset of minus the anchor height minus
			// the popup height puts the popup's bottom edge at the anchor's top edge.
			activity.smilesPopup.showAsDropDown(v, 0, -v.getHeight() - y);
		}
	}
}
