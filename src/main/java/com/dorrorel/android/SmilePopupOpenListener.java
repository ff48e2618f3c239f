/*
 * Opens the smile popup just above the clicked view, building a new full-width PopupWindow each
 * time none is showing; a click while one is showing does nothing.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;

class SmilePopupOpenListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	SmilePopupOpenListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.contactsPopupWindow == null || (!activity.contactsPopupWindow.isShowing()))
		{
			float density = activity.getResources().getDisplayMetrics().density;
			// 190 dp in pixels, for example 380 at density 2.0.
			int height = (int) (190 * density);
			
			activity.contactsPopupWindow = new PopupWindow(activity.smilesPopupView);
			activity.contactsPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popbackground));
			activity.contactsPopupWindow.setAnimationStyle(R.style.PopUpDropDownUp);
			activity.contactsPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			activity.contactsPopupWindow.setHeight(height);
	        activity.contactsPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			activity.contactsPopupWindow.setFocusable(true);
			// showAsDropDown puts the popup's top at the anchor's bottom, so shifting up by popup
			// height plus anchor height puts its bottom at the anchor's top; with 380 and 100
			// pixels the offset is -480.
			activity.contactsPopupWindow.showAsDropDown(view, 0, -(height + view.getHeight()));
		}
	}
}
