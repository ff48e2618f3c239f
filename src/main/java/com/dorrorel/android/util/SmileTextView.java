package com.dorrorel.android.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows the smiley codes of its text as their images.
 */
public class SmileTextView extends TextView {

	public SmileTextView(Context context) {
		super(context);
	}

	public SmileTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
		SmileHelper.addSmiles(getContext(), builder);
		super.setText(builder, BufferType.SPANNABLE);
	}
}
