/*
 * Smile that is only text with no image; the -1 id fills the slot, and addSmiles and SmileView
 * check for this type to skip image handling.
 */
package com.dorrorel.android.util;

public class TextSmile extends Smile {

    TextSmile(String text) {
        super(-1, text);
    }
}
