/*
 * Moves the play, record and capture buttons into a horizontal popup below the tapped view. The
 * layout is created once and kept on the activity. On each click, removeButtons runs first, the
 * three buttons are added, and a new popup is shown only if none is showing.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;

class ShowControlsPopupListener implements View.OnClickListener {
	final PhonecallActivity activity;

	ShowControlsPopupListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		// A view that still has a parent cannot be added to another layout, so this call comes
		// before the addView calls.
		activity.removeButtons(false, false, true);
		LinearLayout layout;
		if (activity.buttonsPopupLayout == null) {
			layout = new LinearLayout(activity);
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			activity.buttonsPopupLayout = layout;
		} else
			layout = (LinearLayout) activity.buttonsPopupLayout;
		layout.addView(activity.playButton);
		layout.addView(activity.recordButton);
		layout.addView(activity.captureButton);

		// show buttons popup
		if (activity.buttonsPopup == null
				|| !activity.buttonsPopup.isShowing()) {
			activity.buttonsPopup = new PopupWindow(activity.buttonsPopupLayout);
			activity.buttonsPopup.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.popbackground));
			activity.buttonsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.buttonsPopup
					.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.buttonsPopup
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			// Focusable, together with a background drawable, lets an outside touch or the back
			// key dismiss the popup.
			activity.buttonsPopup.setFocusable(true);
			activity.buttonsPopup.showAsDropDown(v);
		}
	}
}
