/*
 * Keeps smiley images in a SmileEditText in step with its text: after each edit it drops all
 * ImageSpans, lets SmileHelper.addSmiles rebuild them, and then restores the selection.
 */
package com.dorrorel.android.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

class SmileTextWatcher implements TextWatcher {
	final SmileEditText editText;
	
	SmileTextWatcher(SmileEditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

		int selStart = editText.getSelectionStart();
		int selEnd = editText.getSelectionEnd();
		
		ImageSpan[] imageSpans = s.getSpans(0, s.length(), ImageSpan.class);
		for (ImageSpan span : imageSpans) {
			s.removeSpan(span);
		}
		SmileHelper.addSmiles(editText.getContext(), s);

		// A selection end that lies strictly inside an image span is pushed to that span's end, so
		// with a span at 4..7 a cursor at 5 moves to 7.
		imageSpans = s.getSpans(selStart, selEnd, ImageSpan.class);
		if (imageSpans.length > 0) {
			ImageSpan span = imageSpans[0];
			if (selStart > s.getSpanStart(span)
					&& selStart < s.getSpanEnd(span)) {
				selStart = s.getSpanEnd(span);
			}
			span = imageSpans[imageSpans.length - 1];
			if (selEnd > s.getSpanStart(span) && selEnd < s.getSpanEnd(span)) {
				selEnd = s.getSpanEnd(span);
			}
		}
		editText.setSelection(selStart, selEnd);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// do nothing
	}
	
}
