package com.dorrorel.android.util;

import android.text.Editable;
import android.text.TextWatcher;

class AutoFitTextWatcher implements TextWatcher {
	final AutoFitTextView textView;

	AutoFitTextWatcher(AutoFitTextView textView) {
		this.textView = textView;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		textView.fitText();
	}
}
