/*
 * Input filter that strips every "/" from text typed into the picker.
 */
package com.dorrorel.android;

import android.text.InputFilter;
import android.text.Spanned;

class SlashFilter implements InputFilter {

	SlashFilter(FilePickerActivity activity) {
		owner = activity;
	}

	public CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l) {
		// Returns the whole incoming text with slashes removed, as a plain string, so any styling
		// on the typed text is lost.
		return charsequence.toString().replace("/", "");
	}

	final FilePickerActivity owner;
}
