package com.dorrorel.android.util;

/**
 * Callback that receives a tag string.
 */
public interface LetterTouchListener {
	/**
	 * What the tag means is up to the implementer.
	 */
	void accept(String tag);
}
