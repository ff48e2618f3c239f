/*
 * While the smiley popup is showing, inserts the text of a tapped smiley into the input field,
 * then closes the popup.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.SmileView;

class ItemInsertListener implements AdapterView.OnItemClickListener {
	final PhonecallActivity activity;

	ItemInsertListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		if (activity.smilesPopup != null && activity.smilesPopup.isShowing()) {
			if (view instanceof SmileView) {
				final SmileView smile = (SmileView) view;
				int start = activity.inputText.getSelectionStart();
				int end = activity.inputText.getSelectionEnd();
				// The selection can run backwards, so the bounds are swapped before replace; with
				// start 5 and end 2, the text from 2 to 5 is replaced.
				if (start > end) {
					int tmp = start;
					start = end;
					end = tmp;
				}
				activity.inputText.getText().replace(start,
						end, smile.getText());
			}
			// The popup closes even when the tapped view is not a SmileView.
			activity.smilesPopup.dismiss();
		}
	}
}
