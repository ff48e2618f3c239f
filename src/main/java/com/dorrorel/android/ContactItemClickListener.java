/*
 * Handles taps in the smiley popup grid. While the popup is showing and the tapped cell is a
 * SmileView, its text replaces the input field's current selection. The popup is then dismissed
 * whether or not a SmileView was tapped.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.SmileView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final AudioMeetingActivity activity;
	
	ContactItemClickListener(AudioMeetingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(activity.smilesPopup!=null && activity.smilesPopup.isShowing()) {
			int start;
			int end;
			if(view instanceof SmileView) {
				SmileView sv = (SmileView) view;
				start = activity.inputText.getSelectionStart(); 
				end = activity.inputText.getSelectionEnd(); 
				// Start exceeds end after a backward selection, so the XOR swap puts them in
				// order; for example, 7 and 3 become 3 and 7.
				if(start > end) {
					start = start ^ end;
					end = start ^ end;
					start = start ^ end;
				}
				activity.inputText.getText().replace(start, end, sv.getText());
			}
			activity.smilesPopup.dismiss();
		}
	}

}
