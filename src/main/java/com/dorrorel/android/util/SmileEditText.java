package com.dorrorel.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit text that shows the smiley codes typed into it as their images.
 */
public class SmileEditText extends EditText {

	public SmileEditText(Context context) {
		super(context);
		addTextChangedListener(new SmileTextWatcher(this));
	}

	public SmileEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new SmileTextWatcher(this));
	}
}
