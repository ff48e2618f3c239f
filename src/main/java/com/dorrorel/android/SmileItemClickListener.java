/*
 * Inserts the tapped smile's text at the input field's selection, replacing any selected text, and
 * then dismisses the popup; taps arrive only while the popup shows, and otherwise nothing happens.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.SmileView;

class SmileItemClickListener implements AdapterView.OnItemClickListener
{
	final ConferenceActivity activity;
	
	SmileItemClickListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adaptView, View view, int index, long id)
	{
		if (activity.contactsPopupWindow == null || !activity.contactsPopupWindow.isShowing())
		{
			return;
		}
		Logger.info("CONFERENCE", "smileListener");
		if (view instanceof SmileView)
		{
			SmileView smileView = (SmileView)view;
			int start = activity.inputEditText.getSelectionStart();
			int end = activity.inputEditText.getSelectionEnd();
			// A selection can end before it starts; the three XOR steps swap the values, so start
			// 7 and end 3 become 4 and 3, then 4 and 7, then 3 and 7, giving replace an ordered
			// range.
			if (start > end)
			{
				start = start ^ end;
				end = start ^ end;
				start = start ^ end;
			}
			activity.inputEditText.getText().replace(start, end, smileView.getText());
		}
		activity.contactsPopupWindow.dismiss();
	}
}
