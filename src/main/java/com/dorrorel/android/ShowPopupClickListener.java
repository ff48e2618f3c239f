/*
 * Opens the smiley popup just above the clicked view, building a new PopupWindow whenever no popup
 * is already showing.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;

class ShowPopupClickListener implements View.OnClickListener {
	
	final PhonecallActivity activity;
	
	ShowPopupClickListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.smilesPopup==null || !activity.smilesPopup.isShowing()) {
			final float density = activity.getResources().getDisplayMetrics().density; 
			// Converts 190 dp to pixels; at density 2.0 the popup is 380 px tall.
			final int height = (int)(190f * density);
			activity.smilesPopup = new PopupWindow(activity.smilesView);
			activity.smilesPopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popbackground));
			activity.smilesPopup.setAnimationStyle(R.style.PopUpDropDownUp);
			activity.smilesPopup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			activity.smilesPopup.setHeight(height);
			activity.smilesPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			activity.smilesPopup.setFocusable(true);
			// A negative y offset of popup height plus anchor height lifts the drop-down from
			// below the anchor to just above it.
			activity.smilesPopup.showAsDropDown(v, 0, -(height + v.getHeight()));
		}
	}

}
